/*
 * Loads one kind of device item (contacts, installed applications or shortcut activities) through
 * the device repository and drives a ViewAddItem with the outcome. Each loader shows the loading
 * screen first and then, in the repository callback, shows a message for an empty result or a
 * mapped error text. Otherwise it sets the selection mode and hands over the items. Contacts and
 * applications use multi-selection; shortcut activities use single selection.
 */
package com.galvizo.launchy.ui.items.additem;

import android.app.Activity;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.repo.RepoCallback;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.ErrorCodes;

import java.util.List;

public class PresenterAddItem
{
    private final String LOG_TAG = Xlog.getTag(this);

    private ViewAddItem viewAddItem;
    private Activity activity;

    public PresenterAddItem(Activity activity, ViewAddItem viewAddItem)
    {
        this.activity = activity;
        this.viewAddItem = viewAddItem;
    }

    /**
     * Contact items are offered for multi-selection.
     */
    public void getDirectDials ()
    {
        viewAddItem.showLoadingScreen();
        Global.S.getRepoDevice()
                .getContacts(new RepoCallback<List<LaunchyDisplayItem>>()
        {
            @Override
            public void onReady(List<LaunchyDisplayItem> displayItems)
            {
                // An empty result is shown as a message rather than as an empty list.
                if (displayItems.isEmpty())
                {
                    viewAddItem.showMessageScreen("No items found");
                }
                else
                {
                    // The mode is set before the items are shown.
                    viewAddItem.setSingleSelectionMode(false);
                    viewAddItem.showItems(displayItems);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                // ErrorCodes turns the repository's numeric error code into display text.
                viewAddItem.showMessageScreen(ErrorCodes.mapCodeToMessage(errorInfo.getErrorCode()));
            }
        });
    }

    /**
     * Installed applications are offered for multi-selection.
     */
    public void getInstalledApplications()
    {
        viewAddItem.showLoadingScreen();
        Global.S.getRepoDevice()
                .getInstalledApplications(new RepoCallback<List<LaunchyDisplayItem>>()
        {
            @Override
            public void onReady (List<LaunchyDisplayItem> displayItems)
            {
                if (displayItems.isEmpty())
                {
                    viewAddItem.showMessageScreen("No items found");
                }
                else
                {
                    viewAddItem.setSingleSelectionMode(false);
                    viewAddItem.showItems(displayItems);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                viewAddItem.showMessageScreen(ErrorCodes.mapCodeToMessage(errorInfo.getErrorCode()));
            }
        });
    }

    /**
     * Shortcut activities are offered for single selection, so a tap chooses one item instead of
     * toggling.
     */
    public void getShortcutActivities ()
    {
        viewAddItem.showLoadingScreen();
        Global.S.getRepoDevice()
                .getShortcutActivities(new RepoCallback<List<LaunchyDisplayItem>>()
        {
            @Override
            public void onReady (List<LaunchyDisplayItem> displayItems)
            {
                if (displayItems.isEmpty())
                {
                    viewAddItem.showMessageScreen("No items found");
                }
                else
                {
                    viewAddItem.setSingleSelectionMode(true);
                    viewAddItem.showItems(displayItems);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {
                viewAddItem.showMessageScreen(ErrorCodes.mapCodeToMessage(errorInfo.getErrorCode()));
            }
        });
    }
}
