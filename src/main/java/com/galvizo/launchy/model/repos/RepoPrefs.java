package com.galvizo.launchy.model.repos;

import com.galvizo.launchy.model.helpers.DataHelpers;
import com.galvizo.launchy.util.PrefVal;
import com.rs.commons.base.repo.PreferenceHelperRs;

/**
 * App-wide and per-widget settings on the default SharedPreferences, under the keys and defaults of
 * {@link PrefVal}.
 */
public class RepoPrefs {

    /** Widget type of a call-log widget; every other widget is a folder widget (1). */
    private static final int WIDGET_TYPE_FOLDER = 1;

    private final PreferenceHelperRs prefs;

    public RepoPrefs(DataHelpers dataHelpers) {
        // Taken once in the constructor; every accessor reads and writes through this helper.
        this.prefs = dataHelpers.getPreferenceHelper();
    }

    public int getActiveAppWidgetId() {
        // Returns 0 when no active widget id has been stored.
        return prefs.getInt(PrefVal.pref_active_app_widget_id, 0);
    }

    public void setActiveAppWidgetId(int appWidgetId) {
        prefs.setInt(PrefVal.pref_active_app_widget_id, appWidgetId);
    }

    public int getActiveLaunchyNumber() {
        return prefs.getInt(PrefVal.pref_active_launchy_number, PrefVal.pref_launchy_num_for_id_default);
    }

    public void setActiveLaunchyNumber(int launchyNumber) {
        prefs.setInt(PrefVal.pref_active_launchy_number, launchyNumber);
    }

    public int getLaunchyNumberForAppWidgetId(int appWidgetId) {
        // Stored per widget id; a widget with no stored number gets the same default as the active
        // number.
        return prefs.getIntById(PrefVal.pref_launchy_num_for_id, appWidgetId, PrefVal.pref_launchy_num_for_id_default);
    }

    public void setLaunchyNumberForAppWidgetId(int appWidgetId, int launchyNumber) {
        prefs.setIntById(PrefVal.pref_launchy_num_for_id, appWidgetId, launchyNumber);
    }

    public int getWidgetType(int appWidgetId) {
        // A widget with no stored type reads as 1; PresenterScreenSettings treats only type 2 as
        // the two-tab case.
        return prefs.getIntById(PrefVal.pref_widget_type, appWidgetId, WIDGET_TYPE_FOLDER);
    }

    public void setWidgetType(int appWidgetId, int widgetType) {
        prefs.setIntById(PrefVal.pref_widget_type, appWidgetId, widgetType);
    }

    public int getActiveWidgetType() {
        // Two reads: first the active widget id, then that widget's type, with default 1 when none
        // is stored.
        return getWidgetType(getActiveAppWidgetId());
    }

    public boolean getBillingLastStatus() {
        // Holds the result of the last billing check; ActMain reads it to label the support
        // e-mail.
        return prefs.getBoolean(PrefVal.pref_billing_last_status, PrefVal.pref_billing_last_status_default);
    }

    public void setBillingLastStatus(boolean isPro) {
        prefs.setBoolean(PrefVal.pref_billing_last_status, isPro);
    }

    public int getLastUsedLayoutFragment() {
        return prefs.getInt(PrefVal.pref_last_used_layout_fragment, PrefVal.pref_last_used_layout_fragment_default);
    }

    public void setLastUsedLayoutFragment(int position) {
        prefs.setInt(PrefVal.pref_last_used_layout_fragment, position);
    }

    public int getLastUsedSettingsFragment() {
        // PresenterScreenSettings caps this value at the last tab of the current widget type, so a
        // stored index may exceed it.
        return prefs.getInt(PrefVal.pref_last_used_settings_fragment, PrefVal.pref_last_used_settings_fragment_default);
    }

    public void setLastUsedSettingsFragment(int position) {
        prefs.setInt(PrefVal.pref_last_used_settings_fragment, position);
    }

    public boolean startServiceOnSettingsExit() {
        // A getter and a setter share this name; the overload with a boolean argument writes.
        return prefs.getBoolean(PrefVal.pref_start_service_on_settings_exit, PrefVal.pref_start_service_on_settings_exit_default);
    }

    public void startServiceOnSettingsExit(boolean start) {
        prefs.setBoolean(PrefVal.pref_start_service_on_settings_exit, start);
    }

    public boolean isWidgetIdOnScreen(int appWidgetId) {
        // Stored per widget id, under the same key pattern as the other ById values.
        return prefs.getBooleanById(PrefVal.pref_widget_added, appWidgetId, PrefVal.pref_widget_added_default);
    }

    public void setWidgetIdOnScreen(int appWidgetId, boolean onScreen) {
        prefs.setBooleanById(PrefVal.pref_widget_added, appWidgetId, onScreen);
    }

    public boolean isDoubleTapToEdit() {
        return prefs.getBoolean(PrefVal.pref_double_tap_to_edit, PrefVal.pref_double_tap_to_edit_default);
    }

    public int getDoubleTapInterval() {
        return prefs.getInt(PrefVal.pref_double_tap_interval, PrefVal.pref_double_tap_interval_default);
    }
}
