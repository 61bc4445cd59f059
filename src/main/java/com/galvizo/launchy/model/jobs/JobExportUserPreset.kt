/*
 * Runs as a background job that has a new PresetManager write the JSON preset of the widget
 * identified by appWidgetId to the given Uri, logging when it starts and ends.
 */
package com.galvizo.launchy.model.jobs

import android.content.Context
import android.net.Uri

import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase
import com.galvizo.launchy.model.preset.PresetManager

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JobExportUserPreset(val appWidgetId: Int, val context: Context, val uri: Uri)
	: JobBase(), Job {
	private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

	override fun run() {
		logger.debug("start user preset export job appWidgetId: {}", appWidgetId)
		val presetManager = PresetManager(context)
		presetManager.exportJsonPreset(appWidgetId, uri)
		logger.debug("end job")
	}
}
