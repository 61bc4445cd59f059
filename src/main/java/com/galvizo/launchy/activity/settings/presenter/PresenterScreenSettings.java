package com.galvizo.launchy.activity.settings.presenter;

import com.galvizo.launchy.activity.settings.view.ViewScreenSettings;
import com.galvizo.launchy.model.Global;

public class PresenterScreenSettings {

  private final ViewScreenSettings viewScreenSettings;

  public PresenterScreenSettings(ViewScreenSettings viewScreenSettings) {
    this.viewScreenSettings = viewScreenSettings;
  }

  public void onStart(int appWidgetId) {
    // One stored tab serves both widget types: a call-log widget (type 2) has two tabs, a folder
    // widget three, so the stored index is capped at the last tab of this widget.
    final int lastTab = 2 == Global.S.getRepoPrefs().getWidgetType(appWidgetId) ? 1 : 2;
    final int position = Math.min(Global.S.getRepoPrefs().getLastUsedSettingsFragment(), lastTab);

    // Shows the stored page first, then updates that same page.
    viewScreenSettings.showLastUsedFragment(position);
    viewScreenSettings.callUpdateOnFragment(position);
  }

  public void pagerPageSelected(int position) {
    // Stored before the update, so the next onStart reopens this page.
    Global.S.getRepoPrefs().setLastUsedSettingsFragment(position);
    viewScreenSettings.callUpdateOnFragment(position);
  }
}
