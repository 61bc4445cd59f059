package com.galvizo.launchy.ui.folders;

import com.galvizo.launchy.datatypes.LaunchyFolder;

import java.util.List;

/**
 * Calls the presenter makes on the folders screen.
 */
public interface ViewScreenFolders {

    void showFolders(List<LaunchyFolder> folders);

    void showLoadingScreen();

    void showErrorDialog(String errorMessage);

    void showInfoDialog(String title, String message, String dontShowAgainKey);

    void setActionBarTitles(String title, String subTitle);

    /**
     * The widget now shows another folder: the items page and the preview follow it.
     */
    void updatePreviewAndFragments();
}
