/*
 * Declares the preference keys of the design settings along with each key's validation tag, the
 * values it is checked against and its default, following the naming pattern in the header comment
 * below. The _validation tag decides how the matching _valid_values array is read: for
 * VALIDATION_RANGE it holds a lower then an upper bound, for VALIDATION_VALUES the allowed values,
 * and for VALIDATION_NONE there is no array. Numbers in these arrays are kept as decimal strings,
 * while defaults are ints or Strings. The LinkedHashMap fields pair int option codes with display
 * names and are filled by static initializers when the class loads, in the order written.
 */
package com.galvizo.launchy.properties;

import java.util.LinkedHashMap;
import java.util.Map;

/*
    Field names are created according to the following pattern:
    [prefix]_[component]_[property_name] + [_default | _validation | _valid_values]

    prefix = "pref"

    component tags:
        "preset"            -- information about the Preset (like the Comment)
        "widget"            -- applied for the entire Widget
        "widget_background" -- applied for the Widget's Background
        "item"              -- applied for the Item (the icon with the label)
        "icon"              -- applied for the Icon
        "label"             -- applied for the Label

    _default      -- the default value of the Preference.

    _validation   -- how the value is validated:
        VALIDATION_RANGE  -- the value must lie within the min-max range of "_valid_values".
        VALIDATION_VALUES -- the value must be one of "_valid_values".
        VALIDATION_NONE   -- the value has no limitations (like the strings).
*/

public final class DesignParams {
    /**
     * Int codes for the on/off options; they are the keys of ENABLED_DISABLED_MODES and the
     * allowed values of pref_item_infinite_scroll_int.
     */
    public static final int MODE_DISABLED = 0;
    public static final int MODE_ENABLED = 1;

        // "_valid_values" field contain explicit valid values to validate against.
    public static final String VALIDATION_VALUES = "VALIDATION_VALUES";
        // "_valid_values" field contain the min-max as a value range to validate against.
    public static final String VALIDATION_RANGE = "VALIDATION_RANGE";
    /**
     * Every entry tagged with this declares no _valid_values array.
     */
    public static final String VALIDATION_NONE = "VALIDATION_NONE";

    //  "pref_widget_background_original"...._*
        // None
    public static final String pref_widget_background_original = "pref_widget_background_original";
    /**
     * The value is free text, so it is tagged VALIDATION_NONE and its default is a String rather
     * than an int.
     */
    public static final String pref_widget_background_original_validation = VALIDATION_NONE;
    public static final String pref_widget_background_original_default = "";

    //  "pref_widget_user_background"...._*
        // None
    public static final String pref_widget_user_background = "pref_widget_user_background";
    public static final String pref_widget_user_background_validation = VALIDATION_NONE;
    public static final String pref_widget_user_background_default = "";

    //  "pref_widget_user_background_rect"...._*
        // None
    // Stores the Rectangle of the widget's user background.
    public static final String pref_widget_user_background_rect = "pref_widget_user_background_rect";
    /**
     * Same shape as the background entries above: a String value with nothing to check it against.
     */
    public static final String pref_widget_user_background_rect_validation = VALIDATION_NONE;
    public static final String pref_widget_user_background_rect_default = "";

    //  "pref_widget_user_background_fit"...._*
        // VALIDATION_VALUES
                // Explicitly listed values to validate rather than the range.
    public static final String pref_widget_user_background_fit = "pref_widget_user_background_fit";
    /**
     * Fit codes run from 0 and are the keys of BACKGROUND_FIT_MODES; FILL is also the default
     * further down.
     */
    public static final int BACKGROUND_FIT_FILL = 0;    // default
    public static final int BACKGROUND_FIT_STRETCH = 1;
    public static final int BACKGROUND_FIT_CENTER = 2;
        // Mode names in display order
    public static final Map<Integer, String> BACKGROUND_FIT_MODES = new LinkedHashMap();
    static {
        // A LinkedHashMap iterates in insertion order, so the names come out as Fill, Stretch,
        // Center.
        BACKGROUND_FIT_MODES.put(BACKGROUND_FIT_FILL, "Fill");
        BACKGROUND_FIT_MODES.put(BACKGROUND_FIT_STRETCH, "Stretch");
        BACKGROUND_FIT_MODES.put(BACKGROUND_FIT_CENTER, "Center");
    }
        // Validation specifics
    public static final String pref_widget_user_background_fit_validation = VALIDATION_VALUES;
    /**
     * Built with String.valueOf from the fit codes, so the allowed strings are "0", "1" and "2",
     * and they follow the constants if those change.
     */
    public static final String[] pref_widget_user_background_fit_valid_values = {
            String.valueOf(BACKGROUND_FIT_FILL)
            , String.valueOf(BACKGROUND_FIT_STRETCH)
            , String.valueOf(BACKGROUND_FIT_CENTER)};
    /**
     * The default is an int while the allowed values are strings: code 0 here corresponds to the
     * string "0".
     */
    public static final int pref_widget_user_background_fit_default = BACKGROUND_FIT_FILL;

    //  "pref_widget_skin"...._*
        // VALIDATION_RANGE
    public static final String pref_widget_skin = "pref_widget_skin";
    /**
     * The skin index must fall between the two bounds of the array below.
     */
    public static final String pref_widget_skin_validation = VALIDATION_RANGE;
    /**
     * Lower bound first, upper bound second; the default 2 lies between 0 and 25.
     */
    public static final String[] pref_widget_skin_valid_values = {"0", "25"};
    public static final int pref_widget_skin_default = 2;

    //  "pref_widget_number_columns"...._*
        // VALIDATION_RANGE
    public static final String pref_widget_number_columns = "pref_widget_number_columns";
    public static final String pref_widget_number_columns_validation = VALIDATION_RANGE;
    /**
     * Column count bounds; the default of 1 sits at the lower bound.
     */
    public static final String[] pref_widget_number_columns_valid_values = {"1", "8"};
    public static final int pref_widget_number_columns_default = 1;

    //  "pref_widget_settings_square_color"...._*
        // VALIDATION_RANGE
    public static final String pref_widget_settings_square_color = "pref_widget_settings_square_color";
    public static final String pref_widget_settings_square_color_validation = VALIDATION_RANGE;
    /**
     * The bounds span the whole int range, so any color int passes. They must, since an opaque
     * color has its alpha byte set and is negative as a Java int: 0xffeeeeee is -1118482, which a
     * range starting at 0 would refuse.
     */
    public static final String[] pref_widget_settings_square_color_valid_values = {
            String.valueOf(Integer.MIN_VALUE)
            , String.valueOf(Integer.MAX_VALUE)
    };
    /**
     * Stored as a signed int; the hex literal keeps the alpha, red, green and blue bytes readable.
     */
    public static final int pref_widget_settings_square_color_default = 0xffeeeeee;    // #FFEEEEEE

    //  "pref_widget_title_visibility_int"...._*
        // VALIDATION_VALUES
            // Mode names in display order
    public static final String pref_widget_title_visibility_int = "pref_widget_title_visibility_int";
    /**
     * Keys are the literals 0 and 1 rather than MODE_DISABLED and MODE_ENABLED, though the values
     * coincide.
     */
    public static final Map<Integer, String> VISIBILITY_MODES_HIDE_SHOW = new LinkedHashMap();
    static {
        VISIBILITY_MODES_HIDE_SHOW.put(0, "Hide");
        VISIBILITY_MODES_HIDE_SHOW.put(1, "Show");
    }
        // Validation specifics
    public static final String pref_widget_title_visibility_int_validation = VALIDATION_VALUES;
    /**
     * Matches the two keys of VISIBILITY_MODES_HIDE_SHOW, so the default 1 is one of them.
     */
    public static final String[] pref_widget_title_visibility_int_valid_values = {"0", "1"};
    // "Show"
    public static final int pref_widget_title_visibility_int_default = 1;

    //  "pref_widget_title_alignment"...._*
        // VALIDATION_VALUES
    public static final String pref_widget_title_alignment = "pref_widget_title_alignment";
    /**
     * Alignment codes start at 1, so 0 is not among the allowed values; the same constants serve
     * the item alignment entry further down.
     */
    public static final int ALIGN_CENTER = 1;   // default
    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_RIGHT = 3;
        // Mode names in display order
    public static final Map<Integer, String> ALIGNMENT_MODES = new LinkedHashMap();
    static {
        ALIGNMENT_MODES.put(ALIGN_CENTER, "Center");
        ALIGNMENT_MODES.put(ALIGN_LEFT, "Left");
        ALIGNMENT_MODES.put(ALIGN_RIGHT, "Right");
    }
        // Validation specifics
    public static final String pref_widget_title_alignment_validation = VALIDATION_VALUES;
    /**
     * Listed in the same order as ALIGNMENT_MODES, giving "1", "2", "3".
     */
    public static final String[] pref_widget_title_alignment_valid_values = {
            String.valueOf(ALIGN_CENTER), String.valueOf(ALIGN_LEFT), String.valueOf(ALIGN_RIGHT)};
        // "Center"
    public static final int pref_widget_title_alignment_default = ALIGN_CENTER;

    //  "pref_widget_title_font"...._*
        // VALIDATION_RANGE
    public static final String pref_widget_title_font = "pref_widget_title_font";
    public static final String pref_widget_title_font_validation = VALIDATION_RANGE;
    /**
     * Font index bounds; the label font entry uses 30 as its upper bound instead of 33.
     */
    public static final String[] pref_widget_title_font_valid_values = {"0", "33"};
    /**
     * The default font index 0 is the lower bound.
     */
    public static final int pref_widget_title_font_default = 0;

    //  "pref_widget_title_size"...._*
        // VALIDATION_RANGE
    public static final String pref_widget_title_size = "pref_widget_title_size";
    public static final String pref_widget_title_size_validation = VALIDATION_RANGE;
    /**
     * Size bounds 5 and 60 with default 12; the label size entry uses the same three numbers.
     */
    public static final String[] pref_widget_title_size_valid_values = {"5", "60"};
    public static final int pref_widget_title_size_default = 12;

    //  "pref_widget_title_color"...._*
        // VALIDATION_RANGE
    public static final String pref_widget_title_color = "pref_widget_title_color";
    public static final String pref_widget_title_color_validation = VALIDATION_RANGE;
    /**
     * Full int range for the same reason as the square color: the white default 0xffffffff is -1
     * as a Java int.
     */
    public static final String[] pref_widget_title_color_valid_values = {
            String.valueOf(Integer.MIN_VALUE)
            , String.valueOf(Integer.MAX_VALUE)
    };
    // #FFFFFFFF
    public static final int pref_widget_title_color_default = 0xffffffff;

    //  "pref_item_skin"...._*
        // VALIDATION_RANGE
    public static final String pref_item_skin = "pref_item_skin";
    public static final String pref_item_skin_validation = VALIDATION_RANGE;
    /**
     * Skin index bounds 0 and 11, with the default at the lower bound.
     */
    public static final String[] pref_item_skin_valid_values = {"0", "11"};
    public static final int pref_item_skin_default = 0;

    //  "pref_item_skin_mode"...._*
        // VALIDATION_VALUES
        // Mode names in display order
    public static final String pref_item_skin_mode = "pref_item_skin_mode";
    /**
     * Codes start at 0; FIT_WIDTH is the default both here and in pref_item_skin_mode_default.
     */
    public static final int ITEM_SKIN_MODE_FIT_WIDTH = 0;   // default
    public static final int ITEM_SKIN_MODE_WRAP_ITEM = 1;
    /**
     * Yields Fit Width then Wrap Item when iterated.
     */
    public static final Map<Integer, String> ITEM_SKIN_FIT_MODES = new LinkedHashMap();
    static {
        ITEM_SKIN_FIT_MODES.put(ITEM_SKIN_MODE_FIT_WIDTH, "Fit Width");
        ITEM_SKIN_FIT_MODES.put(ITEM_SKIN_MODE_WRAP_ITEM, "Wrap Item");
    }
        // Validation specifics
    public static final String pref_item_skin_mode_validation = VALIDATION_VALUES;
    /**
     * Two allowed strings, "0" and "1", derived from the mode constants.
     */
    public static final String[] pref_item_skin_mode_valid_values = {
            String.valueOf(ITEM_SKIN_MODE_FIT_WIDTH), String.valueOf(ITEM_SKIN_MODE_WRAP_ITEM)};
    public static final int pref_item_skin_mode_default = ITEM_SKIN_MODE_FIT_WIDTH;

    //  "pref_item_visibility"...._*
        // VALIDATION_VALUES
        // Mode names in display order
    public static final String pref_item_visibility = "pref_item_visibility";
    /**
     * Visibility codes start at 1, and each names a distinct combination of icon and label; 3
     * covers both.
     */
    public static final int VISIBILITY_ONLY_ICON = 1;
    public static final int VISIBILITY_ONLY_LABEL = 2;
    public static final int VISIBILITY_ICON_AND_LABEL = 3;  // default
    public static final Map<Integer, String> ITEM_VISIBILITY_MODES = new LinkedHashMap();
    static {
        // Iteration yields Only Icon, Only Label, Icon and Label, in code order 1, 2, 3.
        ITEM_VISIBILITY_MODES.put(VISIBILITY_ONLY_ICON, "Only Icon");
        ITEM_VISIBILITY_MODES.put(VISIBILITY_ONLY_LABEL, "Only Label");
        ITEM_VISIBILITY_MODES.put(VISIBILITY_ICON_AND_LABEL, "Icon and Label");
    }
        // Validation specifics
    public static final String pref_item_visibility_validation = VALIDATION_VALUES;
    /**
     * Built from the constants, giving "1", "2" and "3".
     */
    public static final String[] pref_item_visibility_valid_values = {
            String.valueOf(VISIBILITY_ONLY_ICON)
            , String.valueOf(VISIBILITY_ONLY_LABEL)
            , String.valueOf(VISIBILITY_ICON_AND_LABEL)
    };
        // "Icon and Label"
    public static final int pref_item_visibility_default = VISIBILITY_ICON_AND_LABEL;

    //  "pref_item_alignment"...._*
        // VALIDATION_VALUES
        // Uses the ALIGN_* constants and ALIGNMENT_MODES defined above
    public static final String pref_item_alignment = "pref_item_alignment";
        // Validation specifics
    public static final String pref_item_alignment_validation = VALIDATION_VALUES;
    /**
     * Identical to the title alignment list, since both entries draw on the ALIGN_* constants.
     */
    public static final String[] pref_item_alignment_valid_values = {
            String.valueOf(ALIGN_CENTER), String.valueOf(ALIGN_LEFT), String.valueOf(ALIGN_RIGHT)};
        // "Center"
    public static final int pref_item_alignment_default = ALIGN_CENTER;

    //  "pref_item_vertical_spacing"...._*
        // VALIDATION_RANGE
    public static final String pref_item_vertical_spacing = "pref_item_vertical_spacing";
    /**
     * These bounds and this default, 0 to 50 with 10, are the same numbers
     * PrefSeekBarVerticalSpacing falls back to when its XML gives no minValue, maxValue or
     * defaultValue.
     */
    public static final String pref_item_vertical_spacing_validation = VALIDATION_RANGE;
    public static final String[] pref_item_vertical_spacing_valid_values = {"0", "50"};
    public static final int pref_item_vertical_spacing_default = 10;

    //  "pref_item_infinite_scroll_int"...._*
        // VALIDATION_VALUES
            // Mode names in display order
    public static final String pref_item_infinite_scroll_int = "pref_item_infinite_scroll_int";

    /**
     * Enabled is inserted first, so it is listed first even though its code 1 is higher than the 0
     * of Disabled.
     */
    public static final Map<Integer, String> ENABLED_DISABLED_MODES = new LinkedHashMap();
    static {
        ENABLED_DISABLED_MODES.put(MODE_ENABLED, "Enabled");
        ENABLED_DISABLED_MODES.put(MODE_DISABLED, "Disabled");
    }
        // Validation specifics
    public static final String pref_item_infinite_scroll_int_validation = VALIDATION_VALUES;
    /**
     * Listed in code order, Disabled then Enabled; for VALIDATION_VALUES a value only has to be
     * one of these, so this order need not match the map's.
     */
    public static final String[] pref_item_infinite_scroll_int_valid_values = {
            String.valueOf(MODE_DISABLED)
            , String.valueOf(MODE_ENABLED)
    };
    // "Disabled"
    public static final int pref_item_infinite_scroll_int_default = MODE_DISABLED;

    //  "pref_icon_size"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_size = "pref_icon_size";
    public static final String pref_icon_size_validation = VALIDATION_RANGE;
    /**
     * Icon size bounds; the default 100 is inside the 50 to 250 range.
     */
    public static final String[] pref_icon_size_valid_values = {"50", "250"};
    public static final int pref_icon_size_default = 100;

    //  "pref_icon_theme_name"...._*
        // None
    public static final String pref_icon_theme_name = "pref_icon_theme_name";
    /**
     * A free-text theme name, so no valid values are declared.
     */
    public static final String pref_icon_theme_name_validation = VALIDATION_NONE;
        // "Default"
    public static final String pref_icon_theme_name_default = "Default";

    //  "pref_icon_theme_package_name"...._*
        // None
    public static final String pref_icon_theme_package_name = "pref_icon_theme_package_name";
    /**
     * A package name string, likewise left without valid values.
     */
    public static final String pref_icon_theme_package_name_validation = VALIDATION_NONE;
        // "original_icons"
    public static final String pref_icon_theme_package_name_default = "original_icons";

    //  "pref_icon_hue"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_hue = "pref_icon_hue";
    public static final String pref_icon_hue_validation = VALIDATION_RANGE;
    /**
     * Symmetric bounds around 0, with the default 0 at their midpoint.
     */
    public static final String[] pref_icon_hue_valid_values = {"-180", "180"};
    public static final int pref_icon_hue_default = 0;

    //  "pref_icon_saturation"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_saturation = "pref_icon_saturation";
    public static final String pref_icon_saturation_validation = VALIDATION_RANGE;
    /**
     * Same pattern as hue with bounds -100 and 100; brightness and the red, green and blue entries
     * below repeat it.
     */
    public static final String[] pref_icon_saturation_valid_values = {"-100", "100"};
    public static final int pref_icon_saturation_default = 0;

    //  "pref_icon_brightness"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_brightness = "pref_icon_brightness";
    public static final String pref_icon_brightness_validation = VALIDATION_RANGE;
    public static final String[] pref_icon_brightness_valid_values = {"-100", "100"};
    public static final int pref_icon_brightness_default = 0;

    //  "pref_icon_transparency"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_transparency = "pref_icon_transparency";
    public static final String pref_icon_transparency_validation = VALIDATION_RANGE;
    /**
     * Unlike the signed adjustments around it, transparency runs from 0 to 100 and defaults to its
     * lower bound.
     */
    public static final String[] pref_icon_transparency_valid_values = {"0", "100"};
    public static final int pref_icon_transparency_default = 0;

    //  "pref_icon_red"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_red = "pref_icon_red";
    public static final String pref_icon_red_validation = VALIDATION_RANGE;
    public static final String[] pref_icon_red_valid_values = {"-100", "100"};
    public static final int pref_icon_red_default = 0;

    //  "pref_icon_green"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_green = "pref_icon_green";
    public static final String pref_icon_green_validation = VALIDATION_RANGE;
    public static final String[] pref_icon_green_valid_values = {"-100", "100"};
    public static final int pref_icon_green_default = 0;

    //  "pref_icon_blue"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_blue = "pref_icon_blue";
    public static final String pref_icon_blue_validation = VALIDATION_RANGE;
    public static final String[] pref_icon_blue_valid_values = {"-100", "100"};
    public static final int pref_icon_blue_default = 0;

    //  "pref_icon_glow_size"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_glow_size = "pref_icon_glow_size";
    public static final String pref_icon_glow_size_validation = VALIDATION_RANGE;
    /**
     * Glow size and glow blur below share the bounds 0 and 10, and both default to 0.
     */
    public static final String[] pref_icon_glow_size_valid_values = {"0", "10"};
    public static final int pref_icon_glow_size_default = 0;

    //  "pref_icon_glow_blur"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_glow_blur = "pref_icon_glow_blur";
    public static final String pref_icon_glow_blur_validation = VALIDATION_RANGE;
    public static final String[] pref_icon_glow_blur_valid_values = {"0", "10"};
    public static final int pref_icon_glow_blur_default = 0;

    //  "pref_icon_glow_color"...._*
        // VALIDATION_RANGE
    public static final String pref_icon_glow_color = "pref_icon_glow_color";
    public static final String pref_icon_glow_color_validation = VALIDATION_RANGE;
    /**
     * Full int range because the opaque default 0xff37a6fc is negative as a Java int.
     */
    public static final String[] pref_icon_glow_color_valid_values = {
            String.valueOf(Integer.MIN_VALUE)
            , String.valueOf(Integer.MAX_VALUE)
    };
    // #FF37A6FC
    public static final int pref_icon_glow_color_default = 0xff37a6fc;

    //  "pref_label_pos_x_dp"...._*
        // VALIDATION_RANGE
    public static final String pref_label_pos_x_dp = "pref_label_pos_x_dp";
    public static final String pref_label_pos_x_dp_validation = VALIDATION_RANGE;
    /**
     * Offset bounds -500 and 500 on each axis; the y default of -33 below is a negative offset
     * inside that range.
     */
    public static final String[] pref_label_pos_x_dp_valid_values = {"-500", "500"};
    public static final int pref_label_pos_x_dp_default = 0;

    //  "pref_label_pos_y_dp"...._*
        // VALIDATION_RANGE
    public static final String pref_label_pos_y_dp = "pref_label_pos_y_dp";
    public static final String pref_label_pos_y_dp_validation = VALIDATION_RANGE;
    public static final String[] pref_label_pos_y_dp_valid_values = {"-500", "500"};
    public static final int pref_label_pos_y_dp_default = -33;

    //  "pref_label_font"...._*
        // VALIDATION_RANGE
    public static final String pref_label_font = "pref_label_font";
    public static final String pref_label_font_validation = VALIDATION_RANGE;
    /**
     * Label font bounds 0 and 30, narrower than the 0 to 33 of the title font.
     */
    public static final String[] pref_label_font_valid_values = {"0", "30"};
    public static final int pref_label_font_default = 0;

    //  "pref_label_size"...._*
        // VALIDATION_RANGE
    public static final String pref_label_size = "pref_label_size";
    public static final String pref_label_size_validation = VALIDATION_RANGE;
    /**
     * Same bounds and default as the title size entry.
     */
    public static final String[] pref_label_size_valid_values = {"5", "60"};
    public static final int pref_label_size_default = 12;

    //  "pref_label_color"...._*
        // VALIDATION_RANGE
    public static final String pref_label_color = "pref_label_color";
    public static final String pref_label_color_validation = VALIDATION_RANGE;
    /**
     * Full int range, so colors with the alpha byte set, such as the white default, pass.
     */
    public static final String[] pref_label_color_valid_values = {
            String.valueOf(Integer.MIN_VALUE)
            , String.valueOf(Integer.MAX_VALUE)
    };
    // #FFFFFFFF
    public static final int pref_label_color_default = 0xffffffff;

    //  "pref_label_length"...._*
        // VALIDATION_RANGE
    public static final String pref_label_length = "pref_label_length";
    public static final String pref_label_length_validation = VALIDATION_RANGE;
    /**
     * Length bounds 5 and 40, with default 12.
     */
    public static final String[] pref_label_length_valid_values = {"5", "40"};
    public static final int pref_label_length_default = 12;

    //  "pref_label_shadow_size"...._*
        // VALIDATION_RANGE
    public static final String pref_label_shadow_size = "pref_label_shadow_size";
    public static final String pref_label_shadow_size_validation = VALIDATION_RANGE;
    /**
     * Shadow size bounds 0 and 15, with a default of 2.
     */
    public static final String[] pref_label_shadow_size_valid_values = {"0", "15"};
    public static final int pref_label_shadow_size_default = 2;

    //  "pref_label_shadow_color"...._*
        // VALIDATION_RANGE
    public static final String pref_label_shadow_color = "pref_label_shadow_color";
    public static final String pref_label_shadow_color_validation = VALIDATION_RANGE;
    public static final String[] pref_label_shadow_color_valid_values = {
            String.valueOf(Integer.MIN_VALUE)
            , String.valueOf(Integer.MAX_VALUE)
    };
    // #FF000000
    public static final int pref_label_shadow_color_default = 0xff000000;

    //  "pref_label_shadow_x"...._*
        // VALIDATION_RANGE
    public static final String pref_label_shadow_x = "pref_label_shadow_x";
    public static final String pref_label_shadow_x_validation = VALIDATION_RANGE;
    /**
     * Shadow offsets x and y both range from -10 to 10; x defaults to 0 and y to 2.
     */
    public static final String[] pref_label_shadow_x_valid_values = {"-10", "10"};
    public static final int pref_label_shadow_x_default = 0;

    //  "pref_label_shadow_y"...._*
        // VALIDATION_RANGE
    public static final String pref_label_shadow_y = "pref_label_shadow_y";
    public static final String pref_label_shadow_y_validation = VALIDATION_RANGE;
    public static final String[] pref_label_shadow_y_valid_values = {"-10", "10"};
    public static final int pref_label_shadow_y_default = 2;

    //  "pref_label_stroke_size"...._*
        // VALIDATION_RANGE
    public static final String pref_label_stroke_size = "pref_label_stroke_size";
    public static final String pref_label_stroke_size_validation = VALIDATION_RANGE;
    /**
     * Stroke size bounds 0 and 10, with the default at the lower bound.
     */
    public static final String[] pref_label_stroke_size_valid_values = {"0", "10"};
    public static final int pref_label_stroke_size_default = 0;

    //  "pref_label_stroke_color"...._*
        // VALIDATION_RANGE
    public static final String pref_label_stroke_color = "pref_label_stroke_color";
    public static final String pref_label_stroke_color_validation = VALIDATION_RANGE;
    /**
     * Full int range, so the opaque black default 0xff000000, which is -16777216 as a Java int,
     * passes.
     */
    public static final String[] pref_label_stroke_color_valid_values = {
            String.valueOf(Integer.MIN_VALUE)
            , String.valueOf(Integer.MAX_VALUE)
    };
    // #FF000000
    public static final int pref_label_stroke_color_default = 0xff000000;

    //  "pref_preset_comment"...._*
        // None
    public static final String pref_preset_comment = "pref_preset_comment";
    /**
     * Tagged VALIDATION_NONE, with no default declared alongside it.
     */
    public static final String pref_preset_comment_validation = VALIDATION_NONE;

    //  "pref_preview_width"...._*
        // None
    public static final String pref_preview_width = "pref_preview_width";
    /**
     * Each preview size entry consists of only a key and a default of 100, with no _validation
     * tag.
     */
    public static final int pref_preview_width_default = 100;

    //  "pref_preview_height"...._*
        // None
    public static final String pref_preview_height = "pref_preview_height";
    public static final int pref_preview_height_default = 100;
}
