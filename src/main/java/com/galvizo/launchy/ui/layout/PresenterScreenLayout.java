/*
 * Drives the layout screen. On start, it sets action bar titles according to the active widget
 * type, shows an info dialog with a hide key, and restores and refreshes the last used layout
 * page. On a page change, it stores the new position before asking that page to update.
 */
package com.galvizo.launchy.ui.layout;

import android.app.Activity;

import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.ui.layout.view.ViewScreenLayout;

public class PresenterScreenLayout {

    private Activity activity;
    private ViewScreenLayout viewScreenLayout;

    public PresenterScreenLayout(Activity activity, ViewScreenLayout viewScreenLayout) {
        this.activity = activity;
        this.viewScreenLayout = viewScreenLayout;
    }

    public void onStart() {
        // Widget type 1 gets the folder widget title; any other value gets the call log title.
        if (1 == Global.S.getRepoPrefs().getActiveWidgetType()) {
            viewScreenLayout.setActionBarTitles("Folder Widget", "Layout");
        } else {
            viewScreenLayout.setActionBarTitles("Call Log Widget", "Layout");
        }

        viewScreenLayout.showInfoDialog(
                "Layout Tab",
                "Let the fun begin!\n\n" +
                        "Take the time to explore the layout settings to adjust the widget layout according to your needs.",
                "info_dialog_hide_layout_launchy"
        );

        // Both calls read the same stored index, so the restored page is the one that gets
        // updated.
        viewScreenLayout.showLastUsedFragment(Global.S.getRepoPrefs().getLastUsedLayoutFragment());
        viewScreenLayout.callUpdateOnFragment(Global.S.getRepoPrefs().getLastUsedLayoutFragment());
    }

    public void pagerPageSelected(int position) {
        Global.S.getRepoPrefs().setLastUsedLayoutFragment(position);
        viewScreenLayout.callUpdateOnFragment(position);
    }

}
