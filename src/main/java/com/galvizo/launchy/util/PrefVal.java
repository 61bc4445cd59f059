/*
 * Pairs preference key strings with their fallback values. Every key constant's value is identical
 * to its own name, so a key can be found in stored data by searching for the constant name. Where
 * a matching "_default" constant exists, its Java type (boolean, int or String) shows how that key
 * is read. The class holds only static final constants and keeps no state.
 */
package com.galvizo.launchy.util;

/**
 * a list of all pref values that is used through out the tasks
 */
public final class PrefVal {

    public static final String launchy_name_wid = "launchy_name_wid";

    /**
     * This key, pref_working_on_widget_id and launchy_name_wid have no default constant in this
     * class, so any code reading them must pick its own fallback.
     */
    public static final String pref_active_app_widget_id = "pref_active_app_widget_id";

    public static final String pref_working_on_widget_id = "pref_working_on_widget_id";

    public static final String pref_permissions_storage_denied = "pref_permissions_storage_denied";

    public static final boolean pref_permissions_storage_denied_default = false;

    /**
     * None of the four info_dialog_hide keys has a default constant here.
     */
    public static final String info_dialog_hide_add_launchy = "info_dialog_hide_add_launchy";

    public static final String info_dialog_hide_layout_launchy = "info_dialog_hide_layout_launchy";

    public static final String info_dialog_hide_assign_launchy = "info_dialog_hide_assign_launchy";

    public static final String info_dialog_hide_items_launchy = "info_dialog_hide_items_launchy";

    public static final String pref_reset_info_dialogs = "pref_reset_info_dialogs";

    public static final String pref_start_service_on_settings_exit = "pref_start_service_on_settings_exit";

    public static final boolean pref_start_service_on_settings_exit_default = true;

    public static final String pref_last_used_layout_fragment = "pref_last_used_layout_fragment";

    public static final int pref_last_used_layout_fragment_default = 0;

    public static final String pref_last_used_settings_fragment = "pref_last_used_settings_fragment";

    public static final int pref_last_used_settings_fragment_default = 1;

    public static final String pref_double_tap_to_edit = "pref_double_tap_to_edit";

    public static final boolean pref_double_tap_to_edit_default = false;

    public static final String pref_double_tap_interval = "pref_double_tap_interval";

    public static final int pref_double_tap_interval_default = 500;

    public static final String pref_widget_added = "pref_widget_added";

    public static final boolean pref_widget_added_default = false;

    public static final String pref_active_launchy_number = "pref_active_launchy_number";

    public static final String pref_launchy_num_for_id = "pref_launchy_num_for_id";

    /**
     * This default of 1 belongs to pref_launchy_num_for_id; pref_active_launchy_number has no
     * default in this class.
     */
    public static final int pref_launchy_num_for_id_default = 1;

    public static final String pref_widget_type = "pref_widget_type";

    public static final String pref_widget_title = "pref_widget_title";

    /**
     * Default for pref_widget_title, and the only String-typed default in the class.
     */
    public static final String pref_widget_title_default = "Launchy";

    public static final String pref_bookmarks_lookup_location = "pref_bookmarks_lookup_location";

    public static final String pref_billing_last_status = "pref_billing_last_status";

    public static final boolean pref_billing_last_status_default = true;
}
