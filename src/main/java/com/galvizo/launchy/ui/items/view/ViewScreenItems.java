/*
 * Declares what a screen showing a list of LaunchyDisplayItem entries must offer: replacing,
 * inserting, removing, changing and sorting entries by position, and reading them back. It also
 * covers the loading screen, the add, edit and icon pack dialogs, messages, snack bars with undo,
 * and the action bar titles.
 */
package com.galvizo.launchy.ui.items.view;

import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.datatypes.SortOrder;

import java.util.List;

public interface ViewScreenItems {

    void showItems(List<LaunchyDisplayItem> items);

    void showLoadingScreen();

    void triggerPreviewUpdate();

    void showErrorDialog(String errorMessage);

    void showInfoDialog(String title, String message, String dontShowAgainKey);

    void addAdapterItem(int position, LaunchyDisplayItem item);

    void removeAdapterItem(int position);

    void showMessage(String message);

    void showMessageSnackBar(String message);

    void hideSnackBar();

    /**
     * Returns the entries the view holds now, which reflect earlier position-based adds, removes
     * and sorts.
     */
    List<LaunchyDisplayItem> getAdapterEntries();

    void setActionBarTitles(String title, String subTitle);

    void showDialogAddItem(int itemType);

    void showDialogEditItemTitle(int position);

    void showDialogEditItemIcon(int position);

    void showDialogIconPacks();

    void sortAdapterItems(SortOrder sortOrder);

    void showUndoDeleteSnackBar(LaunchyDisplayItem item);

    void notifyItemChanged(int position);
}
