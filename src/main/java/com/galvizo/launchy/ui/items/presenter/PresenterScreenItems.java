/*
 * Connects the items screen's view to the repositories reached through Global.S, turning each user
 * action into an asynchronous repository call whose RepoCallback then updates the view. Most
 * writes (insert, delete-all, icon pack, detail edits) end by calling loadActiveLaunchyItems,
 * which reloads the active launchy's items into the adapter. Deleting a single item or the whole
 * list is a soft delete: the item type is multiplied by 10 before it is stored, and undo divides
 * it back. The isDataLoaded flag is shared between loading and onStart, so returning to the screen
 * only refetches when no load has succeeded yet.
 */
package com.galvizo.launchy.ui.items.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.repo.RepoCallback;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.datatypes.SortOrder;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.ui.items.view.ViewScreenItems;
import com.galvizo.launchy.util.ErrorCodes;
import com.galvizo.launchy.util.Xaux;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PresenterScreenItems {

    private final Logger log = LoggerFactory.getLogger(PresenterScreenItems.class);
    private final String LOG_TAG = Xlog.getTag(this);
    private Fragment fragment;
    private SharedPreferences sharedPreferences;
    /**
     * Read and cleared in onResume, so the direct dial dialog opens at most once for each time the
     * flag is set.
     */
    private boolean permissionWasGranted = false;
    private ViewScreenItems viewScreenItems;
    /**
     * Set true by a successful load and false by a failed one; onStart reloads only while it is
     * false, so a screen that already loaded keeps its current rows.
     */
    private boolean isDataLoaded;

    public PresenterScreenItems(Fragment fragment, ViewScreenItems viewScreenItems) {
        this.fragment = fragment;
        this.viewScreenItems = viewScreenItems;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());

        // flag to track whether the items were loaded
        this.isDataLoaded = false;
    }

    /**
     * The item icons are updated first for the active launchy number; the pack name and package
     * are then stored in the design under the active app widget id. Both outcomes end in a reload,
     * so the list shows whatever icons the repository now holds.
     */
    public void applyIconPack(String iconPackName, String iconPackPackageName) {

        viewScreenItems.showMessageSnackBar("Applying icon pack...");

        // first update the icon pack for all items in the active launchy,
        // then store the icon pack name in the active launchy design
        Global.S.getRepoItems().applyIconPack(
                Global.S.getRepoPrefs().getActiveLaunchyNumber(),
                iconPackPackageName,
                new RepoCallback<Object>() {
                    @Override
                    public void onReady(Object data) {

                        // The design is written only after the item update succeeded, so a failed
                        // update leaves the stored pack name unchanged.
                        Global.S.getRepoDesign().setIconPackName(
                                Global.S.getRepoPrefs().getActiveAppWidgetId(),
                                iconPackName);

                        Global.S.getRepoDesign().setIconPackPackageName(
                                Global.S.getRepoPrefs().getActiveAppWidgetId(),
                                iconPackPackageName);

                        // The progress snackbar is hidden first, so the result message replaces it
                        // instead of queueing behind it.
                        viewScreenItems.hideSnackBar();
                        viewScreenItems.showMessageSnackBar("Icon pack applied");
                        loadActiveLaunchyItems();
                    }

                    @Override
                    public void onError(ErrorInfo errorData) {
                        viewScreenItems.hideSnackBar();
                        viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                        loadActiveLaunchyItems();
                    }
                });


    }


    /**
     * Types 1 to 4 are passed to the view unchanged, so 3 opens the bookmark dialog; any other
     * value does nothing.
     */
    public void clickAddItem(int itemType) {
        switch (itemType) {
            case 1:
                // application
                viewScreenItems.showDialogAddItem(1);
                break;

            case 2:
                // direct dial contact
                viewScreenItems.showDialogAddItem(2);
                break;

            case 3:
                // bookmark
                viewScreenItems.showDialogAddItem(3);
                break;

            case 4:
                // shortcut
                viewScreenItems.showDialogAddItem(4);
                break;

            default:
                break;
        }
    }


    /**
     * Every row is soft-deleted and written in one updateItems call; for example a Bookmark of
     * type 3 is stored as 30. An empty adapter returns without showing the loading screen.
     */
    public void clickDeleteAllItems() {
        if (!viewScreenItems.getAdapterEntries().isEmpty()) {
            viewScreenItems.showLoadingScreen();
            // mark all adapter entries as deleted
            List<LaunchyDisplayItem> entries = viewScreenItems.getAdapterEntries();
            for (LaunchyDisplayItem entry : entries) {
                // These are the adapter's own objects, so their types change on screen data right
                // away, before the repository confirms the write.
                entry.setType(entry.getType() * 10);
            }
            Global.S.getRepoItems().updateItems(entries, true,
                    new RepoCallback<Object>() {
                        @Override
                        public void onReady(Object data) {
                            loadActiveLaunchyItems();

                        }

                        @Override
                        public void onError(ErrorInfo errorData) {
                            viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                            // The reload replaces the marked rows and the loading screen.
                            loadActiveLaunchyItems();
                        }
                    });

        }
    }

    public void clickEditItemIcon(int adapterPosition) {
        viewScreenItems.showDialogEditItemIcon(adapterPosition);
    }

    public void clickEditItemTitle(int adapterPosition) {
        log.debug("click edit title for position {}",adapterPosition);
        viewScreenItems.showDialogEditItemTitle(adapterPosition);
    }


    /**
     * Uses the adapterPositionOrig that the adapter's delete button recorded; on success that row
     * is removed and the same object is handed to the undo snackbar.
     */
    public void clickedDeleteItem(LaunchyDisplayItem launchyItem) {
        // multiplying the type by 10 marks the item as deleted
        launchyItem.setType(launchyItem.getType() * 10);

        Global.S.getRepoItems().updateItems(
                launchyItem.asSingleItemList(),
                true,
                new RepoCallback<Object>() {
                    @Override
                    public void onReady(Object data) {
                        viewScreenItems.removeAdapterItem(launchyItem.getAdapterPositionOrig());

                        // offer to undo the deletion
                        viewScreenItems.showUndoDeleteSnackBar(launchyItem);
                        // The preview is refreshed only after the row has been removed, so it
                        // matches the shortened list.
                        viewScreenItems.triggerPreviewUpdate();
                    }

                    @Override
                    public void onError(ErrorInfo errorData) {
                        // the item was not stored as deleted, so its type is restored
                        launchyItem.setType(launchyItem.getType() / 10);
                        viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                    }
                });
    }

    /**
     * The shared refresh path: it shows the loading screen, fetches the items for the active
     * launchy number and hands the result to the view, replacing the adapter rows.
     */
    public void loadActiveLaunchyItems() {
        viewScreenItems.showLoadingScreen();
        Global.S.getRepoItems().getItems(Global.S.getRepoPrefs().getActiveLaunchyNumber(),
                new RepoCallback<List<LaunchyDisplayItem>>() {
                    @Override
                    public void onReady(List<LaunchyDisplayItem> items) {
                        isDataLoaded = true;

                        // The adapter takes the list even when it is empty, so no stale rows stay.
                        viewScreenItems.showItems(items);
                        if (items.isEmpty()) {
                            viewScreenItems.showMessage("Click the + button to start adding items to this launchy!");
                        }

                        viewScreenItems.triggerPreviewUpdate();
                    }

                    @Override
                    public void onError(ErrorInfo errorData) {
                        // Leaving the flag false makes the next onStart try the load again.
                        isDataLoaded = false;
                        viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                    }
                });

    }

    public void onResume() {
        if (permissionWasGranted) {
            // show the add direct dial contact dialog once permission was granted
            viewScreenItems.showDialogAddItem(2);
            permissionWasGranted = false;
        }


    }

    /**
     * Reads the shortcut result intent; a missing inner intent shows an error. Otherwise the data
     * is built into a type 4 item, the same type clickAddItem uses for shortcuts, and inserted
     * through saveSelectedItems, which reloads the list.
     */
    public void onShortcutReceived(Intent data) {

        Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

        if (shortcutIntent != null) {
            // A CALL_PRIVILEGED action is rewritten before serializing, so the stored string
            // carries ACTION_CALL instead.
            if ("android.intent.action.CALL_PRIVILEGED".equals(shortcutIntent.getAction())) {
                shortcutIntent.setAction(Intent.ACTION_CALL);
            }
            String shortcutTitle = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            // toUri(0) flattens the intent into the string kept on the item; the title stays null
            // if the name extra is absent.
            String shortcutIntentStr = shortcutIntent.toUri(0);
            Bitmap shortcutBitmap = Xaux.getIconForShortcut(fragment.getActivity(), data);

            LaunchyDisplayItem launchyItem = new LaunchyDisplayItem();
            launchyItem.setType(4);
            launchyItem.setIntentStr(shortcutIntentStr);
            launchyItem.setTitle(shortcutTitle);
            launchyItem.setBitmapIcon(shortcutBitmap);

            saveSelectedItems(launchyItem.asSingleItemList());
        } else {
            viewScreenItems.showErrorDialog("This shortcut could not be added. Try again later.");
        }


    }

    /**
     * Runs on every start: it sets the action bar titles and passes the info dialog its text
     * together with the preference key the view uses for it, then loads items only if no load has
     * succeeded.
     */
    public void onStart() {
        String SCREEN_NAME = "Items";

        viewScreenItems.setActionBarTitles("Folder Widget", SCREEN_NAME);
        String DIALOG_TITLE = "Items Tab";
        String DIALOG_MESSAGE = "Let's get started!\n\n" +
                "Use the + button at the bottom to add your favorite items to this Launchy folder.\n\n" +
                "Once you return to the home screen, the items will appear in the Launchy.";
        String KEY_DONT_SHOW_DIALOG_AGAIN = "info_dialog_hide_items_launchy";

        viewScreenItems.showInfoDialog(
                DIALOG_TITLE,
                DIALOG_MESSAGE,
                KEY_DONT_SHOW_DIALOG_AGAIN
        );

        // load active launchy items only if not yet loaded
        if (!isDataLoaded) {
            loadActiveLaunchyItems();
        }
    }

    /**
     * Stores the list in its current order; called by the adapter after each drag step and by
     * sortItems. On success only the preview is refreshed, since the adapter already shows that
     * order.
     */
    public void persistItemsSortOrder(List<LaunchyDisplayItem> items) {

        Global.S.getRepoItems().syncSortOrderFromAdapter(items, new RepoCallback<Boolean>() {
            @Override
            public void onReady(Boolean success) {

                viewScreenItems.triggerPreviewUpdate();
            }

            @Override
            public void onError(ErrorInfo errorData) {
                viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
            }
        });


    }

    public void rowItemExpanded() {
        viewScreenItems.hideSnackBar();
    }

    /**
     * An empty list is ignored without showing the loading screen. Otherwise the items are
     * inserted into the active launchy, and both outcomes reload the list.
     */
    public void saveSelectedItems(List<LaunchyDisplayItem> adaptedData){
        if(!adaptedData.isEmpty()){
            viewScreenItems.showLoadingScreen();
            Global.S.getRepoItems().insert(
                    Global.S.getRepoPrefs().getActiveLaunchyNumber(),
                    adaptedData,
                    new RepoCallback<Object>() {
                        @Override
                        public void onReady(Object data) {
                            loadActiveLaunchyItems();
                        }

                        @Override
                        public void onError(ErrorInfo errorData) {
                            viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                            loadActiveLaunchyItems();
                        }
                    });
        }
    }

    public void sortItems(SortOrder sortOrder) {
        if (!viewScreenItems.getAdapterEntries().isEmpty()) {
            // sort current adapter items, then persist the new order
            viewScreenItems.sortAdapterItems(sortOrder);
            // The entries are read after sorting, so the list passed on is already in the new
            // order.
            persistItemsSortOrder(viewScreenItems.getAdapterEntries());
        }


    }

    /**
     * Reverses clickedDeleteItem with integer division, so 30 becomes 3 again. On success the item
     * goes back to its recorded position, which the adapter clamps to the end if the list has
     * since shrunk.
     */
    public void unDeleteItem(LaunchyDisplayItem launchyItem) {
        // dividing the type by 10 restores a deleted item
        launchyItem.setType(launchyItem.getType() / 10);
        Global.S.getRepoItems().updateItems(launchyItem.asSingleItemList(), true,
                new RepoCallback<Object>() {
                    @Override
                    public void onReady(Object data) {
                        viewScreenItems.addAdapterItem(launchyItem.getAdapterPositionOrig(), launchyItem);
                        viewScreenItems.triggerPreviewUpdate();
                    }

                    @Override
                    public void onError(ErrorInfo errorData) {
                        viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                    }
                });
    }

    /**
     * Writes with the flag false, unlike the delete and undo paths. Only success reloads; on error
     * the list is not refreshed from the repository.
     */
    public void updateItemDetails(LaunchyDisplayItem launchyItem) {

        // first update the db, then reload the data
        Global.S.getRepoItems().updateItems(
                launchyItem.asSingleItemList(),
                false,
                new RepoCallback<Object>() {
                    @Override
                    public void onReady(Object data) {
                        loadActiveLaunchyItems();
                    }

                    @Override
                    public void onError(ErrorInfo errorData) {
                        viewScreenItems.showErrorDialog(ErrorCodes.mapCodeToMessage(errorData.getErrorCode()));
                    }
                });


    }
}
