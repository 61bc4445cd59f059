/*
 * Runs the folders screen: it reads and writes through the repositories on Global.S and tells the
 * view what to display through ViewScreenFolders. Every action ends in loadFolders, which shows
 * the loading view and then either the list or an error dialog, so the screen shows the stored
 * data after each change.
 */
package com.galvizo.launchy.ui.folders;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.repo.RepoCallback;
import com.galvizo.launchy.datatypes.LaunchyFolder;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.ErrorCodes;

import java.util.List;

/**
 * Lists the 30 folders, assigns one to the widget being edited and renames folders.
 */
public class PresenterScreenFolders {

    /**
     * The screen it drives; it is also called from repository callbacks, which may arrive after
     * that screen's view is gone.
     */
    private final ViewScreenFolders viewScreenFolders;

    public PresenterScreenFolders(ViewScreenFolders viewScreenFolders) {
        this.viewScreenFolders = viewScreenFolders;
    }

    /**
     * Reloads on every show, since item counts change on the items page.
     */
    public void onStart() {
        viewScreenFolders.setActionBarTitles("Folder Widget", "Folders");
        viewScreenFolders.showInfoDialog(
                "Folders Tab",
                "Each Launchy widget shows one of 30 folders.\n\n" +
                        "Use the menu of a folder to show it in this widget or to rename it.",
                "info_dialog_hide_assign_launchy"
        );
        loadFolders();
    }

    public void loadFolders() {
        viewScreenFolders.showLoadingScreen();
        // Asynchronous: the result comes back in onReady or onError, and both only forward it to
        // the view.
        Global.S.getRepoFolders().getLaunchyFolders(new RepoCallback<List<LaunchyFolder>>() {
            @Override
            public void onReady(List<LaunchyFolder> folders) {
                viewScreenFolders.showFolders(folders);
            }

            @Override
            public void onError(ErrorInfo errorData) {
                // The repository's code becomes user text, e.g. "4003" gives "Error loading
                // items".
                viewScreenFolders.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
            }
        });
    }

    /**
     * The folder becomes the widget's folder and the active one of this screen.
     */
    public void assignFolder(LaunchyFolder folder) {
        // The widget being edited is the one whose id the prefs mark as active.
        final int appWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
        Global.S.getRepoPrefs().setLaunchyNumberForAppWidgetId(appWidgetId, folder.getNumber());
        // Stored both as that widget's folder and as the active folder before the reload reads
        // them.
        Global.S.getRepoPrefs().setActiveLaunchyNumber(folder.getNumber());

        loadFolders();
        // Then the preview and the other pages follow the new folder.
        viewScreenFolders.updatePreviewAndFragments();
    }

    public void renameFolder(LaunchyFolder folder, String newName) {
        Global.S.getRepoFolders().setLaunchyFolderName(folder.getNumber(), newName);
        // Reloaded right after the write, so the new name shows.
        loadFolders();
    }
}
