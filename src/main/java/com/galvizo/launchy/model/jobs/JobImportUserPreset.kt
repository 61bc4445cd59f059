package com.galvizo.launchy.model.jobs

import android.content.Context
import android.net.Uri

import com.rs.commons.base.file.FileOperations
import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase
import com.galvizo.launchy.model.preset.PresetManager
import com.galvizo.launchy.properties.PresetExporter

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JobImportUserPreset(val appWidgetId: Int, val context: Context, val uri: Uri) : JobBase(), Job {
	private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

	override fun run() {
		logger.debug("start user preset import job appWidgetId: {}", appWidgetId)
		// Only the exact file extension "json" takes the JSON path. Any other result, including null,
		// is loaded as a Launchy preset.
		if ("json" == FileOperations.getFileExtension(context, uri)) {
			val presetManager = PresetManager(context)
			presetManager.importJsonPresetFromUri(appWidgetId, uri)
		} else {
			val presetExporter = PresetExporter(context)
			presetExporter.loadLaunchyPresetFromUri(appWidgetId, uri)
		}
		logger.debug("end job")
	}
}
