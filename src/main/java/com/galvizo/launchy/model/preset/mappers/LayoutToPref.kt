/*
 * Copies a preset Layout into per-widget settings keyed by appWidgetId. setLayoutPreferences is
 * the entry point and applies the widget, item, icon, label and preview sections in that order. A
 * null section is skipped entirely, and within a present section each missing field is written
 * with a fixed default. Most values go through Xaux by key and widget id, while the title text and
 * preview size go through Global.S.getRepoDesign(). The widget section can also decode a base64
 * background image and hand the bitmap to JobSaveWidgetBackgroundImage.
 */
package com.galvizo.launchy.model.preset.mappers

import android.content.Context
import android.graphics.Bitmap
import com.rs.commons.base.util.BitmapToolsRs
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.jobs.JobSaveWidgetBackgroundImage
import com.galvizo.launchy.model.preset.model.Layout
import com.galvizo.launchy.model.preset.model.Icon
import com.galvizo.launchy.model.preset.model.Item
import com.galvizo.launchy.model.preset.model.Label
import com.galvizo.launchy.model.preset.model.Preview
import com.galvizo.launchy.model.preset.model.Widget
import com.galvizo.launchy.util.Xaux

/**
 * A null icon writes nothing, so that widget keeps whatever icon values it already had. Glow
 * fields are read through the nullable glow object, so an icon without glow writes glow size 0,
 * glow blur 0 and the fixed colour constant.
 */
private fun setLayoutIcon(appWidgetId: Int, context: Context?, icon: Icon?) {
    if (icon == null) {
        return
    }
    Xaux.prefByIdSetInt(context, "pref_icon_size", appWidgetId, icon.size ?: 100)
    Xaux.prefByIdSetInt(context, "pref_icon_hue", appWidgetId, icon.hue ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_saturation", appWidgetId, icon.saturation ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_brightness", appWidgetId, icon.brightness ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_transparency", appWidgetId, icon.transparency ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_red", appWidgetId, icon.red ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_green", appWidgetId, icon.green ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_blue", appWidgetId, icon.blue ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_glow_size", appWidgetId, icon.glow?.size ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_glow_blur", appWidgetId, icon.glow?.blur ?: 0)
    Xaux.prefByIdSetInt(context, "pref_icon_glow_color", appWidgetId, icon.glow?.color ?: -0xc85904)
}

private fun setLayoutItem(appWidgetId: Int, context: Context?, item: Item?) {
    if (item == null) {
        return
    }
    // Skin and fit mode share the nullable skin object, so one missing skin resets both keys to 0.
    Xaux.prefByIdSetInt(context, "pref_item_skin", appWidgetId, item.skin?.skin ?: 0)
    Xaux.prefByIdSetInt(context, "pref_item_skin_mode", appWidgetId, item.skin?.fitMode ?: 0)
    Xaux.prefByIdSetInt(context, "pref_item_visibility", appWidgetId, item.visibility ?: 3)
    Xaux.prefByIdSetInt(context, "pref_item_alignment", appWidgetId, item.alignment ?: 1)
    Xaux.prefByIdSetInt(context, "pref_item_vertical_spacing", appWidgetId, item.verticalSpacing ?: 10)
    Xaux.prefByIdSetInt(context, "pref_item_infinite_scroll_int", appWidgetId, item.infiniteScroll ?: 0)
}

/**
 * Position, font, shadow and stroke are each optional sub-objects, and a missing one writes
 * defaults for all of its keys. For example, a label with no shadow gets shadow size 2, offset x 0
 * and offset y 2.
 */
private fun setLayoutLabel(appWidgetId: Int, context: Context?, label: Label?) {
    if (label == null) {
        return
    }
    Xaux.prefByIdSetInt(context, "pref_label_pos_x_dp", appWidgetId, label.position?.x ?: 0)
    Xaux.prefByIdSetInt(context, "pref_label_pos_y_dp", appWidgetId, label.position?.y ?: -33)
    Xaux.prefByIdSetInt(context, "pref_label_font", appWidgetId, label.font?.font ?: 0)
    Xaux.prefByIdSetInt(context, "pref_label_size", appWidgetId, label.font?.size ?: 12)
    Xaux.prefByIdSetInt(context, "pref_label_color", appWidgetId, label.font?.color ?: -0x1)
    Xaux.prefByIdSetInt(context, "pref_label_length", appWidgetId, label.length ?: 12)
    Xaux.prefByIdSetInt(context, "pref_label_shadow_size", appWidgetId, label.shadow?.size ?: 2)
    Xaux.prefByIdSetInt(context, "pref_label_shadow_color", appWidgetId, label.shadow?.color ?: -0x1000000)
    Xaux.prefByIdSetInt(context, "pref_label_shadow_x", appWidgetId, label.shadow?.offsetX ?: 0)
    Xaux.prefByIdSetInt(context, "pref_label_shadow_y", appWidgetId, label.shadow?.offsetY ?: 2)
    Xaux.prefByIdSetInt(context, "pref_label_stroke_size", appWidgetId, label.stroke?.size ?: 0)
    Xaux.prefByIdSetInt(context, "pref_label_stroke_color", appWidgetId, label.stroke?.color ?: -0x1000000)
}

/**
 * The widget section runs first and is the only one declared to throw, for example while decoding
 * the background. If it fails, the item, icon, label and preview sections are never written,
 * leaving the widget partly updated.
 */
@Throws(Exception::class)
fun setLayoutPreferences(appWidgetId: Int, context: Context, layout: Layout) {
    setLayoutWidget(appWidgetId, context, layout.widget)
    setLayoutItem(appWidgetId, context, layout.item)
    setLayoutIcon(appWidgetId, context, layout.icon)
    setLayoutLabel(appWidgetId, context, layout.label)
    setPreviewPreferences(appWidgetId, context, layout.preview)
}

/**
 * The widget section also handles the background image: a present image is decoded and saved
 * through a job, and an absent one clears the stored background strings.
 */
@Throws(Exception::class)
private fun setLayoutWidget(appWidgetId: Int, context: Context?, widget: Widget?) {
    if (widget == null) {
        return
    }
    Xaux.prefByIdSetInt(context, "pref_widget_skin", appWidgetId, widget.skin ?: 2)
    val base64 = widget.background?.base64Image
    // isNullOrEmpty treats both a missing image and an empty string as no background.
    if (!base64.isNullOrEmpty()) {
        val bitmap: Bitmap = BitmapToolsRs.convertBase64StringToBitmap(base64)
        // The job is configured with the widget id, the decoded bitmap and setResize(false), then
        // started through run(). Nothing here checks its result.
        val job = JobSaveWidgetBackgroundImage()
        job.setAppWidgetId(appWidgetId)
        job.setBitmap(bitmap)
        job.setResize(false)
        job.run()
    } else {
        // Both string keys are set to empty, so references left by an earlier preset for this
        // widget are overwritten.
        Xaux.prefByIdSetStr(context, "pref_widget_user_background", appWidgetId, "")
        Xaux.prefByIdSetStr(context, "pref_widget_background_original", appWidgetId, "")
    }
    // The fit mode is written whether or not an image was supplied.
    Xaux.prefByIdSetInt(context, "pref_widget_user_background_fit", appWidgetId, widget.background?.fitMode ?: 0)
    Xaux.prefByIdSetInt(context, "pref_widget_number_columns", appWidgetId, widget.columns ?: 1)
    Xaux.prefByIdSetInt(
        context,
        "pref_widget_settings_square_color",
        appWidgetId,
        widget.settingsSquareColor ?: -0x111112
    )
    Xaux.prefByIdSetInt(context, "pref_widget_title_visibility_int", appWidgetId, widget.title?.visibility ?: 1)
    Xaux.prefByIdSetInt(context, "pref_widget_title_alignment", appWidgetId, widget.title?.alignment ?: 1)
    Xaux.prefByIdSetInt(context, "pref_widget_title_font", appWidgetId, widget.title?.font ?: 0)
    Xaux.prefByIdSetInt(context, "pref_widget_title_size", appWidgetId, widget.title?.size ?: 12)
    Xaux.prefByIdSetInt(context, "pref_widget_title_color", appWidgetId, widget.title?.color ?: -0x1)
    // The title text is passed on as-is, possibly null, with no default, unlike the other title
    // fields.
    Global.S.getRepoDesign().setWidgetTitleText(appWidgetId, widget.title?.text)
}

/**
 * This is public and can be called on its own. A null preview is a no-op, and a missing width or
 * height becomes 100.
 */
fun setPreviewPreferences(appWidgetId: Int, context: Context, preview: Preview?) {
    if (preview == null) {
        return
    }
    Global.S.getRepoDesign().setPreviewWidthPx(appWidgetId, preview.width ?: 100)
    Global.S.getRepoDesign().setPreviewHeightPx(appWidgetId, preview.height ?: 100)
}
