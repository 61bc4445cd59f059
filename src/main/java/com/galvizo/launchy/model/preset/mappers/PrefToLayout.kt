/*
 * Builds a Layout snapshot of one app widget's design settings. getLayoutPreferences creates an
 * empty Layout and fills each section by calling the other builder functions in turn, passing the
 * same appWidgetId to each. Most values come from per-widget preference reads through Xaux, each
 * with its own fallback value. The widget title fields and preview size come from
 * Global.S.repoDesign instead, and the background image file is inlined as Base64 text. Nothing
 * here checks ranges: values are stored as read, and Layout.normalize is where null or
 * out-of-range fields get reset.
 */
package com.galvizo.launchy.model.preset.mappers

import android.content.Context
import android.util.Base64

import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.preset.model.Background
import com.galvizo.launchy.model.preset.model.Font
import com.galvizo.launchy.model.preset.model.Glow
import com.galvizo.launchy.model.preset.model.Icon
import com.galvizo.launchy.model.preset.model.Item
import com.galvizo.launchy.model.preset.model.Label
import com.galvizo.launchy.model.preset.model.Layout
import com.galvizo.launchy.model.preset.model.Position
import com.galvizo.launchy.model.preset.model.Preview
import com.galvizo.launchy.model.preset.model.Shadow
import com.galvizo.launchy.model.preset.model.Skin
import com.galvizo.launchy.model.preset.model.Stroke
import com.galvizo.launchy.model.preset.model.Title
import com.galvizo.launchy.model.preset.model.Widget
import com.galvizo.launchy.util.Xaux

import java.io.File

/**
 * Every section is assigned a freshly built object, so the returned Layout has no null sections,
 * though the fields inside them keep whatever was read.
 */
fun getLayoutPreferences (context: Context, appWidgetId: Int): Layout {
    val layout = Layout()
    layout.widget = getWidgetPreferences(context, appWidgetId)
    layout.item = getItemPreferences(context, appWidgetId)
    layout.icon = getIconPreferences(context, appWidgetId)
    layout.label = getLabelPreferences(context, appWidgetId)
    layout.preview = getPreviewPreferences(context, appWidgetId)
    return layout
}



/**
 * Mixes preference reads with repoDesign lookups; the nested Background and Title objects are
 * created first so that the safe-call assignments after them actually take effect.
 */
fun getWidgetPreferences(context: Context, appWidgetId: Int): Widget {
    val widget = Widget()
    widget.skin = Xaux.prefByIdGetInt(context, "pref_widget_skin", appWidgetId, 2)
    val userBackground = Xaux.prefByIdGetStr(context, "pref_widget_user_background", appWidgetId, "")
    widget.background = Background()
    // The stored preference is a file name relative to the app's private files directory; only
    // when it names a regular file are its bytes read and encoded as a single Base64 line
    // (NO_WRAP), otherwise base64Image stays null.
    val backgroundFile = File(context.filesDir, userBackground)
    if (backgroundFile.isFile) {
        widget.background?.base64Image = Base64.encodeToString(backgroundFile.readBytes(), Base64.NO_WRAP)
    }
    widget.background?.fitMode = Xaux.prefByIdGetInt(context, "pref_widget_user_background_fit", appWidgetId, 0)
    widget.columns = Xaux.prefByIdGetInt(context, "pref_widget_number_columns", appWidgetId, 1)
    // Kotlin types 0xffeeeeee as a Long because it exceeds Int.MAX_VALUE; toInt keeps the low 32
    // bits, giving a negative Int that holds the full ARGB colour, as the other colour defaults
    // below do too.
    widget.settingsSquareColor = Xaux.prefByIdGetInt(context, "pref_widget_settings_square_color", appWidgetId, 0xffeeeeee.toInt())

    widget.title = Title()
    widget.title?.visibility = Global.S.repoDesign.getWidgetTitleVisibility(appWidgetId)
    widget.title?.alignment = Global.S.repoDesign.getWidgetTitleAlignment(appWidgetId)
    widget.title?.font = Global.S.repoDesign.getWidgetTitleFont(appWidgetId)
    widget.title?.size = Global.S.repoDesign.getWidgetTitleSize(appWidgetId)
    widget.title?.color = Global.S.repoDesign.getWidgetTitleColor(appWidgetId)
    widget.title?.text = Global.S.repoDesign.getWidgetTitleText(appWidgetId)

    return widget
}

/**
 * Unlike its siblings this accepts a nullable Context and hands it straight to Xaux.
 */
fun getItemPreferences(context: Context?, appWidgetId: Int): Item {
    val item = Item()
    item.skin = Skin()
    item.skin?.skin = Xaux.prefByIdGetInt(context, "pref_item_skin", appWidgetId, 0)
    item.skin?.fitMode = Xaux.prefByIdGetInt(context, "pref_item_skin_mode", appWidgetId, 0)
    item.visibility = Xaux.prefByIdGetInt(context, "pref_item_visibility", appWidgetId, 3)
    item.alignment = Xaux.prefByIdGetInt(context, "pref_item_alignment", appWidgetId, 1)
    item.verticalSpacing = Xaux.prefByIdGetInt(context, "pref_item_vertical_spacing", appWidgetId, 10)
    item.infiniteScroll = Xaux.prefByIdGetInt(context, "pref_item_infinite_scroll_int", appWidgetId, 0)
    return item
}

/**
 * Colour adjustments default to 0 and size to 100, the same values Icon.normalize falls back to;
 * the glow colour is never range-checked later.
 */
fun getIconPreferences(context: Context, appWidgetId: Int): Icon {
    val icon = Icon()
    icon.size = Xaux.prefByIdGetInt(context, "pref_icon_size", appWidgetId, 100)
    icon.hue = Xaux.prefByIdGetInt(context, "pref_icon_hue", appWidgetId, 0)
    icon.saturation = Xaux.prefByIdGetInt(context, "pref_icon_saturation", appWidgetId, 0)
    icon.brightness = Xaux.prefByIdGetInt(context, "pref_icon_brightness", appWidgetId, 0)
    icon.transparency = Xaux.prefByIdGetInt(context, "pref_icon_transparency", appWidgetId, 0)
    icon.red = Xaux.prefByIdGetInt(context, "pref_icon_red", appWidgetId, 0)
    icon.green = Xaux.prefByIdGetInt(context, "pref_icon_green", appWidgetId, 0)
    icon.blue = Xaux.prefByIdGetInt(context, "pref_icon_blue", appWidgetId, 0)
    icon.glow = Glow()
    icon.glow?.size = Xaux.prefByIdGetInt(context, "pref_icon_glow_size", appWidgetId, 0)
    icon.glow?.blur = Xaux.prefByIdGetInt(context, "pref_icon_glow_blur", appWidgetId, 0)
    icon.glow?.color = Xaux.prefByIdGetInt(context, "pref_icon_glow_color", appWidgetId, 0xff37a6fc.toInt())
    return icon
}

fun getLabelPreferences(context: Context, appWidgetId: Int): Label {
    val label = Label()

    label.position = Position()
    label.position?.x = Xaux.prefByIdGetInt(context, "pref_label_pos_x_dp", appWidgetId, 0)
    // The y fallback is computed from the context by Xaux.getDefaultLabelPosY, whereas
    // Label.normalize replaces an out-of-range y with a fixed -33.
    label.position?.y = Xaux.prefByIdGetInt(context, "pref_label_pos_y_dp", appWidgetId, Xaux.getDefaultLabelPosY(context))
    label.font = Font()
    label.font?.font = Xaux.prefByIdGetInt(context, "pref_label_font", appWidgetId, 0)
    label.font?.size = Xaux.prefByIdGetInt(context, "pref_label_size", appWidgetId, 12)
    label.font?.color = Xaux.prefByIdGetInt(context, "pref_label_color", appWidgetId, 0xffffffff.toInt())
    label.length = Xaux.prefByIdGetInt(context, "pref_label_length", appWidgetId, 12)
    label.shadow = Shadow()
    label.shadow?.size = Xaux.prefByIdGetInt(context, "pref_label_shadow_size", appWidgetId, 2)
    label.shadow?.color = Xaux.prefByIdGetInt(context, "pref_label_shadow_color", appWidgetId, 0xff000000.toInt())
    label.shadow?.offsetX = Xaux.prefByIdGetInt(context, "pref_label_shadow_x", appWidgetId, 0)
    label.shadow?.offsetY = Xaux.prefByIdGetInt(context, "pref_label_shadow_y", appWidgetId, 2)
    label.stroke = Stroke()
    label.stroke?.size = Xaux.prefByIdGetInt(context, "pref_label_stroke_size", appWidgetId, 0)
    label.stroke?.color = Xaux.prefByIdGetInt(context, "pref_label_stroke_color", appWidgetId, 0xff000000.toInt())
    return label
}

/**
 * Both dimensions come from repoDesign for this widget; the context parameter is not used.
 */
fun getPreviewPreferences(context: Context, appWidgetId: Int): Preview {
    val preview = Preview()
    preview.width = Global.S.repoDesign.getPreviewWidthPx(appWidgetId)
    preview.height = Global.S.repoDesign.getPreviewHeightPx(appWidgetId)
    return preview
}
