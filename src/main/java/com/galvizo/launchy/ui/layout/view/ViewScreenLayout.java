/*
 * Defines what the screen presenter can ask of the layout host: refresh a tab by position, set the
 * action bar titles, show an info dialog, or restore the last used tab.
 */
package com.galvizo.launchy.ui.layout.view;

public interface ViewScreenLayout {
    void callUpdateOnFragment(int position);

    void setActionBarTitles(String title, String subTitle);

    void showInfoDialog(String title, String text, String dontShowAgainKey);

    void showLastUsedFragment(int uiLastUsedDesignFragmentIdx);
}
