package com.galvizo.launchy.activity.settings.view;

/**
 * Calls the presenter makes on the settings screen. Positions are pager indexes.
 */
public interface ViewScreenSettings {
  void callUpdateOnFragment(int position);

  void showLastUsedFragment(int position);
}
