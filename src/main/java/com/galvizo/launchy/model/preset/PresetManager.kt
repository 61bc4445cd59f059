/*
 * Imports and exports widget layout presets as JSON, keyed by app widget id. Both import paths
 * read the whole file into a string, from assets or from a content Uri, and pass it to
 * importJsonPreset. That method parses the string with Gson, normalizes the layout, strips pro
 * values unless the last billing status is pro, and writes the result into that widget's
 * preferences. Export goes the other way: it reads the widget's layout preferences, adds generated
 * metadata, serializes with Gson and writes the JSON to the Uri.
 */
package com.galvizo.launchy.model.preset

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.rs.commons.base.file.FileOperations
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.preset.mappers.getLayoutPreferences
import com.galvizo.launchy.model.preset.mappers.setLayoutPreferences
import com.galvizo.launchy.model.preset.model.Metadata
import com.galvizo.launchy.model.preset.model.Preset
import com.galvizo.launchy.util.Xaux
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException

class PresetManager(private val context: Context) {
    private val log: Logger = LoggerFactory.getLogger(PresetManager::class.java)

    @Throws(Exception::class)
    private fun importJsonPreset(appWidgetId: Int, data: String) {
        // For empty input Gson returns null, which fails the non-null Preset type with an
        // exception that reaches the caller.
        val preset: Preset = Gson().fromJson(data, Preset::class.java)

        val layoutDto = preset.layout
        // A preset without a layout section is accepted and leaves the preferences unchanged.
        if (null != layoutDto) {
            // Normalization runs before the pro reset, so the reset works on normalized values.
            layoutDto.normalize()

            val isPro = Global.S.repoPrefs.billingLastStatus
            if (!isPro) {
                layoutDto.resetProValues()
            }

            log.debug("applying layout to preferences: {}", layoutDto)
            setLayoutPreferences(appWidgetId, context, layoutDto)
        }
    }

    @Throws(Exception::class)
    fun importJsonPresetFromAssets(appWidgetId: Int, fileName: String) {
        // The !! throws if the read yields null, and that exception propagates to the caller as
        // declared by @Throws.
        val jsonStringPreset = FileOperations.readStringFileFromAssets(context, fileName)!!
        importJsonPreset(appWidgetId, jsonStringPreset)
    }

    @Throws(Exception::class)
    fun importJsonPresetFromUri(appWidgetId: Int, uri: Uri) {
        val jsonStringPreset = FileOperations.readStringFile(context, uri)!!
        importJsonPreset(appWidgetId, jsonStringPreset)
    }

    @Throws(IOException::class)
    fun exportJsonPreset(appWidgetId: Int, uri: Uri) {
        val preset = Preset().apply {
            metadata = createMetadata()
            layout = getLayoutPreferences(context, appWidgetId)
        }
        val json = Gson().toJson(preset)

        log.debug("data: {}", json)
        FileOperations.writeStringFile(context, json, uri)
    }

    private fun createMetadata(): Metadata {
        return Metadata().apply {
            title = "Custom user preset"
            summary = "Launchy Widget Preset, exported on ${
                Xaux.convertUnixTimeToStringDate(
                    System.currentTimeMillis() / 1000, "dd.MM.yyyy HH:mm:ss"
                )
            }"
        }
    }
}
