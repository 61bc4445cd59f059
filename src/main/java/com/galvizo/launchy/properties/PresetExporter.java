/*
 * Copies one widget's layout preferences to and from preset files through PropertiesFileManager.
 * Export reads a fixed list of per-widget preferences into an ordered map, with a cleaned comment
 * first, and hands that map to the file manager. Import goes the other way: it reads a map and
 * checks each key and value against static fields of DesignParams that are looked up by name
 * through reflection. Bad values are replaced by the field's default and unknown keys are dropped.
 * The surviving entries are then written back to the widget's preferences by saveMapToPrefs.
 */
package com.galvizo.launchy.properties;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.datatypes.Outcome;
import com.galvizo.launchy.util.Constants;
import com.galvizo.launchy.util.SentryWrapper;
import com.galvizo.launchy.util.Xaux;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Class uses PropertiesFileManager to export widget layout settings to preset files
 * and to import them back into the preferences
 */
public class PresetExporter {

    /**
     * Used only by getValidatedMap, where it is compared against the size of the whole warnings
     * map, so every kind of warning counts toward it and not only unknown keys; the URI import
     * aborts when a third warning is present at the moment an unknown key is met.
     */
    private static final int UNKNOWN_FIELD_THRESHOLD = 2;

    /**
     * Xlog calls are labelled with LOG_TAG, while the slf4j logger is used only by the range check
     * in getValidatedMap.
     */
    private final String LOG_TAG = Xlog.getTag(getClass().getSimpleName());
    private final Logger log = LoggerFactory.getLogger(PresetExporter.class);

    /**
     * Every preference read and write goes through this context, and it is also given to each new
     * PropertiesFileManager.
     */
    private final Context context;

    public PresetExporter(final Context c) {
        this.context = c;
    }

    // remove illegal chars from comment string
    private String cleanComment(String string) {
        // If FORBIDDEN_CHARS_ARRAY is empty the input comes back unchanged; otherwise a null
        // comment throws NullPointerException at the first replaceAll.
        String illegalCharCleanString = string;
        for (String forbiddenChar : Constants.FORBIDDEN_CHARS_ARRAY) {
            // replaceAll treats each entry as a regular expression, so an entry that is a regex
            // metacharacter must be escaped in Constants or it will match more, or other, text
            // than the single character.
            illegalCharCleanString = illegalCharCleanString.replaceAll(forbiddenChar, "_");
        }
        return illegalCharCleanString;
    }

    // collects the widget settings from the preferences into a LinkedHashMap
    // (which is used by PropertiesFileManager)
    private LinkedHashMap<String, String> fillSettingsMapFromPreferences(int appWidgetId, String comment) {
        // Every key written here must also be listed in saveMapToPrefs and declared in
        // DesignParams, or it will not survive a round trip through export and import.
        LinkedHashMap<String, String> settings = new LinkedHashMap<String, String>();

        // Generate Linked Hash Map for writing to a file.
        // File cataloging will be done according to the creation order
        // of the LinkedHashMap, and not by the order it is read
        // from the Properties file on disk
        // Add header first in settings
        settings.put("pref_preset_comment", comment);

        // --- WIDGET
        settings.put("pref_widget_skin", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_skin", appWidgetId, 2)));
        settings.put("pref_widget_user_background",  String.valueOf(Xaux.prefByIdGetStr(context, "pref_widget_user_background", appWidgetId, "")));
        // The last argument of each prefByIdGetInt call is the fallback handed to Xaux, and the
        // result is always stored as a decimal string.
        settings.put("pref_widget_user_background_fit",  String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_user_background_fit", appWidgetId, DesignParams.BACKGROUND_FIT_FILL)));
        settings.put("pref_widget_number_columns", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_number_columns", appWidgetId, 1)));
        // Colors are ARGB ints written in signed decimal, so negative values in a preset file are
        // expected.
        settings.put("pref_widget_settings_square_color", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_settings_square_color", appWidgetId, -1118482)));

        // --- WIDGET TITLE
        settings.put("pref_widget_title_visibility_int", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_title_visibility_int", appWidgetId, 1)));
        // Several fallbacks come from DesignParams constants rather than literals, so changing a
        // constant there changes what is exported for a widget that never set that preference.
        settings.put("pref_widget_title_alignment", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_title_alignment", appWidgetId, DesignParams.ALIGN_CENTER)));
        settings.put("pref_widget_title_font", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_title_font", appWidgetId, 0)));
        settings.put("pref_widget_title_size", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_title_size", appWidgetId, 12)));
        settings.put("pref_widget_title_color", String.valueOf(Xaux.prefByIdGetInt(context, "pref_widget_title_color", appWidgetId, Color.WHITE)));

        // --- LABELS
        settings.put("pref_item_skin", String.valueOf(Xaux.prefByIdGetInt(context, "pref_item_skin", appWidgetId, 0)));
        settings.put("pref_item_skin_mode", String.valueOf(Xaux.prefByIdGetInt(context, "pref_item_skin_mode", appWidgetId, DesignParams.ITEM_SKIN_MODE_FIT_WIDTH)));
        settings.put("pref_item_visibility", String.valueOf(Xaux.prefByIdGetInt(context, "pref_item_visibility", appWidgetId, DesignParams.VISIBILITY_ICON_AND_LABEL)));
        settings.put("pref_item_alignment", String.valueOf(Xaux.prefByIdGetInt(context, "pref_item_alignment", appWidgetId, DesignParams.ALIGN_CENTER)));
        settings.put("pref_item_vertical_spacing", String.valueOf(Xaux.prefByIdGetInt(context, "pref_item_vertical_spacing", appWidgetId, 10)));
        settings.put("pref_item_infinite_scroll_int", String.valueOf(Xaux.prefByIdGetInt(context, "pref_item_infinite_scroll_int", appWidgetId, DesignParams.MODE_DISABLED)));

        // ===== Icon Appearance =====
        // icon size
        settings.put("pref_icon_size", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_size", appWidgetId, 100)));

        // ===== basic color adjustments =====
        settings.put("pref_icon_hue", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_hue", appWidgetId, 0)));
        // The color adjustment entries all fall back to 0 and are exported even when unchanged, so
        // every preset lists every key.
        settings.put("pref_icon_saturation", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_saturation", appWidgetId, 0)));
        settings.put("pref_icon_brightness", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_brightness", appWidgetId, 0)));
        settings.put("pref_icon_transparency", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_transparency", appWidgetId, 0)));

        // ===== color corrections =====
        settings.put("pref_icon_red", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_red", appWidgetId, 0)));
        settings.put("pref_icon_green", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_green", appWidgetId, 0)));
        settings.put("pref_icon_blue", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_blue", appWidgetId, 0)));

        // ===== icon effects =====
        settings.put("pref_icon_glow_size", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_glow_size", appWidgetId, 0)));
        // Glow size and blur fall back to 0, but the glow color still gets exported with its
        // non-zero fallback.
        settings.put("pref_icon_glow_blur", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_glow_blur", appWidgetId, 0)));
        settings.put("pref_icon_glow_color", String.valueOf(Xaux.prefByIdGetInt(context, "pref_icon_glow_color", appWidgetId, -13129988)));

        // ==== label ====
        // Position label x
        settings.put("pref_label_pos_x_dp", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_pos_x_dp", appWidgetId, 0)));
        // Position label y
        settings.put("pref_label_pos_y_dp", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_pos_y_dp", appWidgetId, Xaux.getDefaultLabelPosY(context))));

        // ===== label font =====
        settings.put("pref_label_font", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_font", appWidgetId, 0)));
        // color + size
        settings.put("pref_label_size", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_size", appWidgetId, 12)));
        // Label color and title color share the same Color.WHITE fallback but are separate keys
        // with separate range checks on import.
        settings.put("pref_label_color", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_color", appWidgetId, Color.WHITE)));
        // max length
        settings.put("pref_label_length", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_length", appWidgetId, 12)));

        // ===== Label Effects =====
        // Drop Shadow
        settings.put("pref_label_shadow_size", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_shadow_size", appWidgetId, 2)));
        // The shadow color, offsets and size are written as separate keys; importing a file that
        // lacks one of them leaves that preference unchanged on the widget.
        settings.put("pref_label_shadow_color", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_shadow_color", appWidgetId, Color.BLACK)));
        settings.put("pref_label_shadow_x", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_shadow_x", appWidgetId, 0)));
        settings.put("pref_label_shadow_y", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_shadow_y", appWidgetId, 2)));
        // Outline
        // size
        settings.put("pref_label_stroke_size", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_stroke_size", appWidgetId, 0)));
        // color
        settings.put("pref_label_stroke_color", String.valueOf(Xaux.prefByIdGetInt(context, "pref_label_stroke_color", appWidgetId, Color.BLACK)));

        // The map keeps insertion order, so the comment entry stays first and the sections keep
        // the order above in the written file.
        return settings;
    }

    // 1. Checks if entries from LinkedHashMap where parsed from a valid preset
    // 2. If too many fields are unusable -> throw exception (don't let it go through and load)
    // 3. If some parameters are valid and some not place default on those that are invalid
    private LinkedHashMap<String, String> getValidatedMap(LinkedHashMap<String, String> settings)
            throws IllegalArgumentException {
        // Warnings are collected here, but only the count matters: the map is used for the
        // threshold check and then discarded, so the caller gets only the cleaned settings.
        Map<String, String> warnings = new LinkedHashMap<>();
        // Only keys that pass the reflection lookups land here; keys whose lookup failed are left
        // out entirely, not given a default.
        LinkedHashMap<String, String> replaceSettings = new LinkedHashMap<>();

        // Entries are checked in the file's order, so whether the threshold exception fires
        // depends on how many warnings came before the unknown key.
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String validationField = "";
            try {
                // A key is accepted only if DesignParams declares a field with exactly that name;
                // the field's value is not read.
                @SuppressWarnings("unused")
                Field f = DesignParams.class.getDeclaredField(key);
                // check what type of field: has value
                try {
                    // The companion fields are read with get(null), so they must be static. A
                    // non-public field raises IllegalAccessException, which is logged and drops
                    // the key without adding a warning.
                    validationField = String.valueOf(DesignParams.class.getDeclaredField(key + "_validation").get(null));
                    // check value is within range or in list
                    try {
                        // Any other validation kind, including a missing value that becomes the
                        // string "null", copies the raw value unchecked.
                        if ("VALIDATION_RANGE".equals(validationField) || "VALIDATION_VALUES".equals(validationField)) {

                            // For VALIDATION_VALUES this array lists the allowed strings. For
                            // VALIDATION_RANGE its first two entries are the inclusive minimum and
                            // maximum, and an array shorter than two entries would throw an
                            // uncaught index exception.
                            String[] ranges = (String[]) DesignParams.class.getDeclaredField(key + "_valid_values").get(null);
                            // The default is read before the switch, so a missing _default field
                            // drops the key even when its value would have been valid.
                            String defaultValue = String.valueOf(DesignParams.class.getDeclaredField(key + "_default").get(null));

                            switch (validationField) {
                                case "VALIDATION_VALUES":
                                    boolean valueFound = false;
                                    // Matching is exact string equality. If the allowed values are
                                    // {"0","1","2"}, then "1" is kept, while " 1" or "01" fall
                                    // back to the default.
                                    for (String s : ranges) {
                                        if (s.equals(value)) {
                                            valueFound = true;
                                            replaceSettings.put(key, value);
                                            break;
                                        }
                                    }
                                    // A value not in the list is swapped for the default, which is
                                    // itself not checked against the list.
                                    if (!valueFound) {
                                        // place default
                                        Xlog.log("WARNG", "Field " + key + " = " + value + " is not valid, putting default = " + defaultValue, this.LOG_TAG, false, false);

                                        replaceSettings.put(key, defaultValue);
                                        warnings.put(key, "Value is not valid, default value is set");
                                    }

                                    break;

                                // Example with range {"0","100"}: "50" gives true and true, so it
                                // is kept, while "150" gives true and false, so the default is
                                // used.
                                case "VALIDATION_RANGE":
                                    boolean minimum = false;
                                    boolean maximum = false;
                                    // Both flags start false, so a non-numeric value or bound,
                                    // including a null value, leaves them false and the default is
                                    // used. If the first comparison throws, the second is never
                                    // run.
                                    try {
                                        minimum = (Integer.valueOf(value) >= Integer.valueOf(ranges[0]));
                                        maximum = (Integer.valueOf(value) <= Integer.valueOf(ranges[1]));
                                    } catch (NumberFormatException numberException) {
                                        SentryWrapper.captureException(numberException);
                                        log.debug("Invalid integer in preset file", numberException);
                                    }
                                    // Both bounds are inclusive, so a value equal to ranges[0] or
                                    // ranges[1] is kept.
                                    if (minimum && maximum) {
                                        // valid
                                        replaceSettings.put(key, value);
                                    } else {
                                        // crop to default and warn
                                        log.warn("Property: {}={} is not valid, puttint default value: {}", key, value,
                                                defaultValue);

                                        replaceSettings.put(key, defaultValue);
                                        warnings.put(key, "Value is not in the valid range, default value is set");

                                    }
                                    break;

                            }
                        } else {
                            // no need to validate field
                            Xlog.log("MESSG", "No need to validate field " + key, this.LOG_TAG, false, false);
                            // This passes through values whose kind needs no check, which trusts
                            // the file's text for that key.
                            replaceSettings.put(key, value);
                        }
                    } catch (NoSuchFieldException e) {
                        // The key has a _validation field, but _valid_values or _default is
                        // missing or the cast to String[] did not fail; the key is dropped and one
                        // warning is added.
                        SentryWrapper.captureException(e);
                        Xlog.log("ERROR", "Field does not exist " + e, e, this.LOG_TAG, false, false);
                        warnings.put(key, "Default value does not exist");
                    } catch (IllegalAccessException e) {
                        SentryWrapper.captureException(e);
                        Xlog.log("ERROR", "IllegalAccessException error", e, this.LOG_TAG, false, false);
                    }
                } catch (NoSuchFieldException e) {
                    // No _validation field exists for a known key, so the key is dropped with a
                    // warning.
                    SentryWrapper.captureException(e);
                    Xlog.log("ERROR", "Field does not exist " + e, e, this.LOG_TAG, false, false);
                    warnings.put(key, "Default value does not exist");
                } catch (IllegalAccessException e) {
                    SentryWrapper.captureException(e);
                    Xlog.log("ERROR", "IllegalAccessException error", e, this.LOG_TAG, false, false);
                }
            } catch (NoSuchFieldException e) {
                // The key is not a DesignParams field, for example a typo or a setting from
                // another format; it is reported and skipped.
                SentryWrapper.captureException(e);
                warnings.put(key, "Not a valid preset field.");
                Xlog.log("ERROR", "Error: Field " + key + " is an unknown field, will not be imported", this.LOG_TAG, false, false);
                // more than 2 problematic fields indicate this not to be a valid
                // preset file, stop everything and don't load
                if (warnings.size() > UNKNOWN_FIELD_THRESHOLD) {
                    // Thrown before anything is written to preferences, so a rejected file leaves
                    // the widget's settings unchanged.
                    throw new IllegalArgumentException("Found more than 2 illegal fields in preset file");
                }
            }
        }

        // FIXME handle warnings


        return replaceSettings;
    }

    // DEPRECATED
    // not used
    private void resetUnchangedToDefault(List<String> notChangedElements) {
    }

    /**
     * Integer.valueOf throws NumberFormatException on non-numeric text; that is not caught here,
     * so any keys saved earlier in saveMapToPrefs stay written while the rest are skipped.
     */
    private void saveIfExistsInt(Context c, String param, int appWidgetId, LinkedHashMap<String, String> map, List<String> resetList) {
        if (map.containsKey(param)) {
            Xlog.log("MESSG", "Setting to preferences: " + param + "=" + map.get(param), this.LOG_TAG, false, false);
            // The value must already be a decimal int string, as produced by
            // fillSettingsMapFromPreferences or accepted by validation.
            Xaux.prefByIdSetInt(c, param, appWidgetId, Integer.valueOf(map.get(param)));
        } else {
            resetList.add(param);
        }
    }

    /**
     * The string counterpart of saveIfExistsInt: the value is stored as is, and a missing key is
     * queued in resetList.
     */
    private void saveIfExistsStr(Context c, String param, int appWidgetId, LinkedHashMap<String, String> map, List<String> resetList) {
        if (map.containsKey(param)) {
            Xlog.log("MESSG", "Setting to preferences: " + param + "=" + map.get(param), this.LOG_TAG, false, false);
            Xaux.prefByIdSetStr(c, param, appWidgetId, map.get(param));
        } else {
            resetList.add(param);
        }
    }

    // 1. set preferences present in the map
    // 2. reset the user background of the widget if the map has none
    private void saveMapToPrefs(int appWidgetId, LinkedHashMap<String, String> settings) {

        // Collects keys absent from the map; only the two user-background keys are acted on
        // afterwards, and any other missing key keeps its current preference value.
        List<String> resetList = new ArrayList<>();

        // The list is fixed, so map keys outside it, such as pref_preset_comment, are never
        // written.
        saveIfExistsInt(this.context, "pref_widget_skin", appWidgetId, settings, resetList);
        saveIfExistsStr(this.context, "pref_widget_user_background", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_user_background_fit", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_number_columns", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_settings_square_color", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_title_visibility_int", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_title_alignment", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_title_font", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_title_size", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_widget_title_color", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_item_skin", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_item_skin_mode", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_item_visibility", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_item_alignment", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_item_vertical_spacing", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_item_infinite_scroll_int", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_size", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_hue", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_saturation", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_brightness", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_transparency", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_red", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_green", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_blue", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_glow_size", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_glow_blur", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_icon_glow_color", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_pos_x_dp", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_pos_y_dp", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_font", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_size", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_color", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_length", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_shadow_size", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_shadow_color", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_shadow_x", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_shadow_y", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_stroke_size", appWidgetId, settings, resetList);
        saveIfExistsInt(this.context, "pref_label_stroke_color", appWidgetId, settings, resetList);

        // clear the user background settings when the preset doesn't contain them
        for (String param : resetList) {
            // Resetting the background stops a preset without a background from inheriting the
            // image the widget had before the import.
            if ("pref_widget_user_background".equals(param)) {
                Xaux.prefByIdSetStr(this.context, "pref_widget_user_background",
                        appWidgetId, "");
            }
            if ("pref_widget_user_background_fit".equals(param)) {
                Xaux.prefByIdSetInt(this.context, "pref_widget_user_background_fit",
                        appWidgetId, DesignParams.BACKGROUND_FIT_FILL);
            }
        }
    }


    // exports preferences of the specified widget to a file
    // * exports comment + setting values
    public Outcome exportLaunchyLayoutSettingsToFile(int appWidgetId, String filename, String comment) {
        // The comment is cleaned before it becomes the first map entry, so forbidden characters
        // never reach the file.
        LinkedHashMap<String, String> settings = fillSettingsMapFromPreferences(appWidgetId, cleanComment(comment));
        PropertiesFileManager pfileManager = new PropertiesFileManager(this.context);
        // The file manager's Outcome is returned as is, so success and error messages come from
        // PropertiesFileManager.
        return pfileManager.exportSettingsToFile(settings, filename);
    }

    /**
     * Runs the same per-key checks as getValidatedMap but has no unknown-key limit, so even a file
     * with only unknown keys imports successfully and reports them through the returned warnings
     * map.
     */
    public Outcome importLaunchyLayoutSettingsFromFile(int appWidgetId, String filename, String importLocation) {
        Map<String, String> warnings = new LinkedHashMap<>();
        Outcome importOutcome = new Outcome();
        LinkedHashMap<String, String> cleanSettings = new LinkedHashMap<>();

        // call PropertiesFileManager
        PropertiesFileManager filemanager = new PropertiesFileManager(this.context);
        // A failed read returns this Outcome untouched and writes nothing to preferences.
        Outcome result = filemanager.importSettingsFromFile(filename, importLocation);

        // On success the response object must be a LinkedHashMap of strings; any other type fails
        // the cast with ClassCastException.
        if (result.isSuccess()) {

            // validate values
            @SuppressWarnings("unchecked")
            LinkedHashMap<String, String> settings = (LinkedHashMap<String, String>) result.getResponseObject();

            // Each entry ends in one of three ways: it is kept, it is replaced by its default with
            // a warning, or it is dropped; only dropped entries caused by IllegalAccessException
            // go without a warning.
            for (Map.Entry<String, String> entry : settings.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                String validationField = "";

                try {
                    @SuppressWarnings("unused")
                    Field f = DesignParams.class.getDeclaredField(key);
                    // check what type of field: has value
                    try {
                        validationField = String.valueOf(DesignParams.class.getDeclaredField(key + "_validation").get(null));
                        // check value is within range or in list
                        try {
                            if ("VALIDATION_RANGE".equals(validationField) || "VALIDATION_VALUES".equals(validationField)) {

                                // Same lookups as in getValidatedMap: missing _valid_values or
                                // _default fields drop the key here too, before the switch runs.
                                String[] ranges = (String[]) DesignParams.class.getDeclaredField(key + "_valid_values").get(null);
                                String defaultValue = String.valueOf(DesignParams.class.getDeclaredField(key + "_default")
                                    .get(null));

                                switch (validationField) {
                                    case "VALIDATION_VALUES":
                                        boolean valueFound = false;
                                        for (String s : ranges) {
                                            if (s.equals(value)) {
                                                valueFound = true;
                                                cleanSettings.put(key, value);
                                                break;
                                            }
                                        }
                                        if (!valueFound) {
                                            // place default
                                            Xlog.log("WARNG", "Field " + key + " = " + value + " is not valid, putting default = " + defaultValue, this.LOG_TAG, false, false);


                                            cleanSettings.put(key, defaultValue);
                                            warnings.put(key, "Value is not valid, default value is set");
                                        }

                                        break;

                                    case "VALIDATION_RANGE":
                                        boolean minimum = false;
                                        boolean maximum = false;
                                        try {
                                            // Example: value "-5" with range {"0","10"} fails the
                                            // minimum and gets the default; "abc" throws, both
                                            // flags stay false, and it gets the default too.
                                            minimum = (Integer.valueOf(value) >= Integer.valueOf(ranges[0]));
                                            maximum = (Integer.valueOf(value) <= Integer.valueOf(ranges[1]));
                                        } catch (NumberFormatException numberException) {
                                            SentryWrapper.captureException(numberException);
                                            Xlog.log("ERROR", "Invalid integer in preset file " + numberException, numberException,
                                                this.LOG_TAG, false, false);
                                        }
                                        if (minimum && maximum) {
                                            // valid
                                            cleanSettings.put(key, value);
                                        } else {
                                            // crop to default and warn
                                            Xlog.log("WARNG", "Field " + key + " = " + value + " is not valid, putting default = " + defaultValue, this.LOG_TAG, false, false);

                                            cleanSettings.put(key, defaultValue);
                                            warnings.put(key, "Value is not in the valid range, default value is set");

                                        }
                                        break;

                                }
                            } else {
                                // no need to validate field
                                Xlog.log("MESSG", "No need to validate field " + key, this.LOG_TAG, false, false);
                                // Values whose validation kind is neither range nor value list are
                                // saved exactly as read.
                                cleanSettings.put(key, value);
                            }
                        } catch (NoSuchFieldException e) {
                            SentryWrapper.captureException(e);
                            Xlog.log("ERROR", "Field does not exist " + e, e, this.LOG_TAG, false, false);
                            warnings.put(key, "Default value does not exist");
                        } catch (IllegalAccessException e) {
                            SentryWrapper.captureException(e);
                            Xlog.log("ERROR", "IllegalAccessException error", e, this.LOG_TAG, false, false);
                        }
                    } catch (NoSuchFieldException e) {
                        SentryWrapper.captureException(e);
                        Xlog.log("ERROR", "Field does not exist " + e, e, this.LOG_TAG, false, false);
                        warnings.put(key, "Default value does not exist");
                    } catch (IllegalAccessException e) {
                        SentryWrapper.captureException(e);
                        Xlog.log("ERROR", "IllegalAccessException error", e, this.LOG_TAG, false, false);
                    }
                } catch (NoSuchFieldException e) {
                    SentryWrapper.captureException(e);
                    warnings.put(key, "Not a valid preset field.");
                    Xlog.log("ERROR", "Error: Field " + key + " is an unknown field, will not be imported", this.LOG_TAG, false, false);
                }
            }
            // save valid settings
            saveMapToPrefs(appWidgetId, cleanSettings);
            // Success is reported even if every entry was dropped or replaced; callers must
            // inspect the warnings map to know that.
            importOutcome.setIsSuccess(true);
            importOutcome.setMessageSuccess("Preset was successfully imported from preset file.");
            // The response object is the key-to-message warnings map, in file order, not the
            // settings.
            importOutcome.setResponseObject(warnings);
        } else {
            // Returning early keeps the manager's failure message and skips saveMapToPrefs.
            return result;
        }
        return importOutcome;
    }


    // loads preferences from a file and overwrites preferences of a specified widget
    public void loadLaunchyPresetFromUri(int appWidgetId, Uri uri) throws IOException, IllegalArgumentException {
        // IOException from reading the URI propagates to the caller before any validation or save
        // runs.
        PropertiesFileManager pfileManager = new PropertiesFileManager(this.context);
        LinkedHashMap<String, String> imported = pfileManager.importPresetFromUri(uri);
        // May throw IllegalArgumentException once more than UNKNOWN_FIELD_THRESHOLD warnings have
        // built up; in that case saveMapToPrefs is not reached.
        LinkedHashMap<String, String> validated = getValidatedMap(imported);

        // Only validated keys are written; the user background keys are cleared if the preset did
        // not carry them.
        saveMapToPrefs(appWidgetId, validated);
    }

    // writes out the current layout
    public void writeLaunchyLayoutPreset(int appWidgetId, Uri uri, String comment) throws IOException {
        // Builds the same ordered map as the file export, so files written here and by
        // exportLaunchyLayoutSettingsToFile share one key layout.
        LinkedHashMap<String, String> settings = fillSettingsMapFromPreferences(appWidgetId, cleanComment(comment));
        PropertiesFileManager pfileManager = new PropertiesFileManager(this.context);
        // IOException from writing to the URI propagates; no Outcome is built on this path.
        pfileManager.writeFileToUri(settings, uri);
    }

}
