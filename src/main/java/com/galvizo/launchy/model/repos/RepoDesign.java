/*
 * Reads and writes the per-widget design settings, each stored through the preference helper under
 * a fixed key plus the widget id, and loads the design control rows for a layout tab off the
 * calling thread. Every getter passes a default that is returned when nothing is stored for that
 * key and widget. Each setter writes the same key its matching getter reads, so a value set for
 * one widget id is seen only by reads with that id. The control rows come from a job run on the
 * shared thread manager, and the callback receives either the job's list or an error code.
 */
package com.galvizo.launchy.model.repos;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.model.helpers.DataHelpers;
import com.galvizo.launchy.model.jobs.JobGetDesignControls;
import com.galvizo.launchy.ui.layout.tabs.FragLayoutTabType;
import com.galvizo.launchy.ui.layout.tabs.ViewHolderLayoutControlRow;
import com.galvizo.launchy.util.SentryWrapper;

import java.util.List;

/**
 * Holds no settings state itself; every call goes straight to the preference helper, so reads
 * always reflect the latest write made through it.
 */
public class RepoDesign {

    /**
     * Tag passed to the logger when loading the design controls fails.
     */
    private final String LOG_TAG = com.rs.commons.base.logging.Xlog.getTag(this);

    /**
     * Source of the preference helper used by every getter and setter; it is fetched on each call
     * rather than kept in a field.
     */
    private final DataHelpers dataHelpers;

    public RepoDesign(DataHelpers dataHelpers) {
        this.dataHelpers = dataHelpers;
    }

    /**
     * Loads the control rows for the given tab asynchronously and reports through the callback:
     * onReady with the job's list when the job finishes, or onError if it throws. Exactly one of
     * the two is called per run, and the method itself returns before either happens.
     */
    public void getDesignControls(final FragLayoutTabType fragLayoutTabType, final com.rs.commons.base.repo.RepoCallback<List<ViewHolderLayoutControlRow>> repoCallback) {

        // A new job per call, so concurrent requests for different tabs do not share a row list.
        final JobGetDesignControls job = new JobGetDesignControls();
        // The tab type must be set before the job is handed to the thread manager, because the job
        // is run with whatever type it holds at that moment.
        job.setFragLayoutTabType(fragLayoutTabType);

        // No task info is passed here, unlike the device loaders, so this job carries no task type
        // or mode.
        com.rs.commons.base.globals.GlobalsRs.INSTANCE.getThreadManager().runJob(
                job,
                com.rs.commons.base.threads.ThreadManagerType.MULTI,

                new com.rs.commons.base.threads.TaskCallback(com.rs.commons.base.threads.PostRunnable.YES) {
                    @Override
                    public void onTaskStarted() {

                    }

                    @Override
                    public void onTaskFinished() {
                        // The row list is read from the job only after it has finished; the job
                        // object is captured by the callback, which is why it is declared final.
                        repoCallback.onReady(job.getViewHolderLayoutControlRowList());
                    }

                    @Override
                    public void onTaskException(Throwable throwable) {
                        // The failure is reported, then logged with this class's tag, and only
                        // then is the caller told through onError.
                        SentryWrapper.captureException(throwable);
                        Xlog.log("MESSG", "error getting items",  throwable, LOG_TAG, false, false);
                        // The caller receives just a fixed error code, not the throwable, so the
                        // cause is only available in the report and the log.
                        repoCallback.onError(ErrorInfo.newInstance("7001"));
                    }
                }
        );
    }

    /**
     * Most integer settings fall back to 0 when unset; the exceptions below pass their own
     * defaults.
     */
    public int getIconBlue(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_blue", widgetId, 0);
    }

    public int getIconBrightness(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_brightness", widgetId, 0);
    }

    public int getIconGlowBlur(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_glow_blur", widgetId, 0);
    }

    public int getIconGlowColor(int widgetId) {
        // The glow color is one of the settings with a non-zero default, so an unset widget does
        // not read back as 0 here.
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_glow_color", widgetId, -13129988);
    }

    public int getIconGlowSize(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_glow_size", widgetId, 0);
    }

    public int getIconGreen(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_green", widgetId, 0);
    }

    public int getIconHue(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_hue", widgetId, 0);
    }

    public String getIconPackName(int widgetId) {
        // Both icon pack strings default to fixed names, so a widget with no stored pack still
        // yields a non-empty name and package name.
        return dataHelpers.getPreferenceHelper().getStringById("pref_icon_theme_name", widgetId, "Default");
    }

    public String getIconPackPackageName(int widgetId) {
        return dataHelpers.getPreferenceHelper().getStringById("pref_icon_theme_package_name", widgetId, "original_icons");
    }

    public int getIconRed(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_red", widgetId, 0);
    }

    public int getIconSaturation(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_saturation", widgetId, 0);
    }

    public int getIconSize(int widgetId) {
        // Icon size defaults to 100 rather than 0.
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_size", widgetId, 100);
    }

    public int getIconTransparency(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_icon_transparency", widgetId, 0);
    }

    public int getItemAlignment(int widgetId) {
        // Alignment defaults to 1 when unset.
        return dataHelpers.getPreferenceHelper().getIntById("pref_item_alignment", widgetId, 1);
    }

    public int getItemInfiniteScroll(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_item_infinite_scroll_int", widgetId, 0);
    }

    public int getItemSkin(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_item_skin", widgetId, 0);
    }

    public int getItemSkinMode(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_item_skin_mode", widgetId, 0);
    }

    public int getItemVerticalSpacing(int widgetId) {
        // Vertical spacing defaults to 10.
        return dataHelpers.getPreferenceHelper().getIntById("pref_item_vertical_spacing", widgetId, 10);
    }

    public int getItemVisibilityMode(int widgetId) {
        // Visibility mode defaults to 3.
        return dataHelpers.getPreferenceHelper().getIntById("pref_item_visibility", widgetId, 3);
    }

    public int getLabelColor(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_color", widgetId, -1);
    }

    public int getLabelFont(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_font", widgetId, 0);
    }

    public int getLabelLength(int widgetId) {
        // Label length and label size both default to 12.
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_length", widgetId, 12);
    }

    public int getLabelPosX(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_pos_x_dp", widgetId, 0);
    }

    public int getLabelPosY(int widgetId) {
        // The vertical label position defaults to -33 while the horizontal one defaults to 0, so
        // an untouched widget does not read back with both offsets at 0.
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_pos_y_dp", widgetId, -33);
    }

    public int getLabelShadowColor(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_shadow_color", widgetId, -16777216);
    }

    public int getLabelShadowOffsetX(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_shadow_x", widgetId, 0);
    }

    public int getLabelShadowOffsetY(int widgetId) {
        // The Y shadow offset and the shadow size default to 2, while the X offset defaults to 0.
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_shadow_y", widgetId, 2);
    }

    public int getLabelShadowSize(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_shadow_size", widgetId, 2);
    }

    public int getLabelSize(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_size", widgetId, 12);
    }

    public int getLabelStrokeColor(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_stroke_color", widgetId, -16777216);
    }

    public int getLabelStrokeSize(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_label_stroke_size", widgetId, 0);
    }

    /**
     * The default is computed from the current display height on every call; with a display 1920
     * px tall it is (int) (1920 * 0.25) = 480. Once a value is stored, the display size no longer
     * affects the result.
     */
    public int getPreviewHeightPx(int widgetId) {
        return  dataHelpers.getPreferenceHelper().getIntById(
                "pref_preview_height",
                widgetId,
                (int) (com.rs.commons.base.util.AuxFuncRs.getDisplaySize(com.galvizo.launchy.model.Global.S.getContext()).y * 0.25)
        );
    }

    /**
     * The default is 40 percent of the display width, truncated to an int; a 1080 px wide display
     * gives (int) (1080 * 0.4) = 432.
     */
    public int getPreviewWidthPx(int widgetId) {
        return  dataHelpers.getPreferenceHelper().getIntById(
                "pref_preview_width",
                widgetId,
                (int) (com.rs.commons.base.util.AuxFuncRs.getDisplaySize(com.galvizo.launchy.model.Global.S.getContext()).x * 0.4)
        );
    }

    public int getSettingsSquareColor(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_settings_square_color", widgetId, -1118482);
    }

    public int getUserBackgroundFitMode(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_user_background_fit", widgetId, 0);
    }

    public String getWidgetBackgroundOriginalStringUri(int widgetId) {
        // Returns an empty string when nothing is stored, as do the background rect and user
        // background getters.
        return dataHelpers.getPreferenceHelper().getStringById("pref_widget_background_original", widgetId, "");
    }

    public String getWidgetBackgroundRect(int widgetId) {
        return dataHelpers.getPreferenceHelper().getStringById("pref_widget_user_background_rect", widgetId, "");
    }

    public int getWidgetNumberColumns(int widgetId) {
        // Column count defaults to 1, so an unset widget is read as a single column.
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_number_columns", widgetId, 1);
    }

    public int getWidgetSkin(int widgetId) {
        // Widget skin defaults to 2, unlike the item skin, which defaults to 0.
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_skin", widgetId, 2);
    }

    public int getWidgetTitleAlignment(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_title_alignment", widgetId, 1);
    }

    public int getWidgetTitleColor(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_title_color", widgetId, -1);
    }

    public int getWidgetTitleFont(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_title_font", widgetId, 0);
    }

    public int getWidgetTitleSize(int widgetId) {
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_title_size", widgetId, 12);
    }

    public String getWidgetTitleText(int widgetId) {
        // The title text has a fixed non-empty default, unlike the other string settings here.
        return dataHelpers.getPreferenceHelper().getStringById("pref_widget_title", widgetId, "Launchy");
    }

    public int getWidgetTitleVisibility(int widgetId) {
        // Title visibility defaults to 1.
        return dataHelpers.getPreferenceHelper().getIntById("pref_widget_title_visibility_int", widgetId, 1);
    }

    public String getWidgetUserBackground(int widgetId) {
        return dataHelpers.getPreferenceHelper().getStringById("pref_widget_user_background", widgetId, "");
    }

    /**
     * Setters store the value as given, with no range check, under the key the matching getter
     * reads.
     */
    public void setIconBlue(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_blue", widgetId, value);
    }

    public void setIconBrightness(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_brightness", widgetId, value);
    }

    public void setIconGlowBlur(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_glow_blur", widgetId, value);
    }

    public void setIconGlowColor(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_glow_color", widgetId, value);
    }

    public void setIconGlowSize(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_glow_size", widgetId, value);
    }

    public void setIconGreen(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_green", widgetId, value);
    }

    public void setIconHue(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_hue", widgetId, value);
    }

    public void setIconPackName(int widgetId, String value) {
        // The pack name and package name are stored under separate keys, so setting one does not
        // change the other.
        dataHelpers.getPreferenceHelper().setStringById("pref_icon_theme_name", widgetId, value);
    }

    public void setIconPackPackageName(int widgetId, String value) {
        dataHelpers.getPreferenceHelper().setStringById("pref_icon_theme_package_name", widgetId, value);
    }

    public void setIconRed(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_red", widgetId, value);
    }

    public void setIconSaturation(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_saturation", widgetId, value);
    }

    public void setIconSize(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_size", widgetId, value);
    }

    public void setIconTransparency(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_icon_transparency", widgetId, value);
    }

    public void setItemAlignment(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_item_alignment", widgetId, value);
    }

    public void setItemInfiniteScroll(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_item_infinite_scroll_int", widgetId, value);
    }

    public void setItemSkin(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_item_skin", widgetId, value);
    }

    public void setItemSkinMode(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_item_skin_mode", widgetId, value);
    }

    public void setItemVerticalSpacing(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_item_vertical_spacing", widgetId, value);
    }

    public void setItemVisibilityMode(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_item_visibility", widgetId, value);
    }

    public void setLabelColor(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_color", widgetId, value);
    }

    public void setLabelFont(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_font", widgetId, value);
    }

    public void setLabelLength(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_length", widgetId, value);
    }

    public void setLabelPosX(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_pos_x_dp", widgetId, value);
    }

    public void setLabelPosY(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_pos_y_dp", widgetId, value);
    }

    public void setLabelShadowColor(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_shadow_color", widgetId, value);
    }

    public void setLabelShadowOffsetX(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_shadow_x", widgetId, value);
    }

    public void setLabelShadowOffsetY(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_shadow_y", widgetId, value);
    }

    public void setLabelShadowSize(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_shadow_size", widgetId, value);
    }

    public void setLabelSize(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_size", widgetId, value);
    }

    public void setLabelStrokeColor(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_stroke_color", widgetId, value);
    }

    public void setLabelStrokeSize(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_label_stroke_size", widgetId, value);
    }

    /**
     * Storing a preview size replaces the display-based default for that widget from then on.
     */
    public void setPreviewHeightPx(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_preview_height", widgetId, value);
    }

    public void setPreviewWidthPx(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_preview_width", widgetId, value);
    }

    public void setSettingsSquareColor(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_settings_square_color", widgetId, value);
    }

    public void setUserBackgroundFitMode(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_user_background_fit", widgetId, value);
    }

    public void setWidgetBackgroundOriginalStringUri(int widgetId, String value) {
        // Stores the string as given; the getter returns it unchanged.
        dataHelpers.getPreferenceHelper().setStringById("pref_widget_background_original", widgetId, value);
    }

    public void setWidgetBackgroundRect(int widgetId, String value) {
        dataHelpers.getPreferenceHelper().setStringById("pref_widget_user_background_rect", widgetId, value);
    }

    public void setWidgetNumberColumns(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_number_columns", widgetId, value);
    }

    public void setWidgetSkin(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_skin", widgetId, value);
    }

    public void setWidgetTitleAlignment(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_title_alignment", widgetId, value);
    }

    public void setWidgetTitleColor(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_title_color", widgetId, value);
    }

    public void setWidgetTitleFont(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_title_font", widgetId, value);
    }

    public void setWidgetTitleSize(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_title_size", widgetId, value);
    }

    public void setWidgetTitleText(int widgetId, String value) {
        dataHelpers.getPreferenceHelper().setStringById("pref_widget_title", widgetId, value);
    }

    public void setWidgetTitleVisibility(int widgetId, int value) {
        dataHelpers.getPreferenceHelper().setIntById("pref_widget_title_visibility_int", widgetId, value);
    }

    /**
     * Writes the key read by getWidgetUserBackground, even though the two method names differ.
     */
    public void setWidgetUserBackgroundFileName(int widgetId, String value) {
        dataHelpers.getPreferenceHelper().setStringById("pref_widget_user_background", widgetId, value);
    }

}
