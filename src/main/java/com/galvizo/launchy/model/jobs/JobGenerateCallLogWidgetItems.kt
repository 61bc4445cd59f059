/*
 * Renders the rows of a call-log widget as PNG files in the cache directory. After an optional
 * delay, it can first draw the widget's title label and save it. It then loads the entries from
 * CallLogRepository.getCallLogs(10) into callLogEntryList. Each entry gets a text label, a photo
 * and a file name built from the widget id and the call date, and XItemGeneratorV2 draws the
 * bitmap that is saved under that name.
 */
package com.galvizo.launchy.model.jobs

import android.content.Context
import android.provider.CallLog

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase
import com.galvizo.launchy.R
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.calllog.CallLogEntry
import com.galvizo.launchy.model.calllog.CallLogRepository
import com.galvizo.launchy.util.XItemGeneratorV2
import com.galvizo.launchy.util.XWidgetTitleGenerator
import com.galvizo.launchy.util.Xaux

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JobGenerateCallLogWidgetItems(val context: Context, val appWidgetId: Int,
									val isGenerateTitle: Boolean, val delaySleepInMs: Int)
	: JobBase(), Job {
	private val logger: Logger = LoggerFactory.getLogger(this.javaClass)
	/**
	 * Run adds to this list and never clears it. After run, each entry holds its
	 * generatedItemFileName.
	 */
	val callLogEntryList = ArrayList<CallLogEntry>()

	override fun run() {
		logger.debug("waiting for {}", delaySleepInMs)
		// A delay of zero or less skips the sleep entirely.
		if (delaySleepInMs > 0) {
			Thread.sleep(delaySleepInMs.toLong())
		}
		logger.debug("start generating items for call log widget: {}", appWidgetId)
		val startTime = System.currentTimeMillis()
		// The title text comes from repoDesign for this widget. It is saved under a title file
		// name, apart from the item files.
		if (isGenerateTitle) {
			val xWidgetTitleGenerator = XWidgetTitleGenerator(context, appWidgetId)
			val itemTitleBitmap =
				xWidgetTitleGenerator.makeLabel(Global.S.repoDesign!!.getWidgetTitleText(appWidgetId))
			val pngFileName = Xaux.generatePngTitleFileName(appWidgetId)
			Global.S.dataHelpers!!.fileHelper!!
				.saveBitmapToCacheDir(itemTitleBitmap!!, pngFileName)
		}

		val callLogRepository = CallLogRepository(context)
		callLogEntryList.addAll(callLogRepository.getCallLogs(10))

		val xItemGeneratorV2 = XItemGeneratorV2(this.context, this.appWidgetId)

		// Get the default bitmap
		val defaultBitmap =
			ContextCompat.getDrawable(context, R.drawable.svg_contact_icon_default)!!.toBitmap(148, 148)

		for (entry in callLogEntryList) {
			val displayName = entry.displayName
			// The display name is used, or the number when the name is null or empty, followed by
			// ", " and a type marker. For example, an incoming call from Ann gives "Ann, <"; types
			// other than the three listed add no marker.
			val label = if (!displayName.isNullOrEmpty()) {
				entry.displayName
			} else {
				entry.number
			} + ", " + when (entry.type) {
				CallLog.Calls.INCOMING_TYPE -> "<"
				CallLog.Calls.OUTGOING_TYPE -> ">"
				CallLog.Calls.MISSED_TYPE -> "x"
				else -> ""
			}

			// Use the contact photo, or the default icon if there is none
			val photoBitmap = entry.contactPhoto ?: defaultBitmap

			// The name depends only on appWidgetId and the call date, so entries with the same
			// date get the same file name.
			entry.generatedItemFileName =
				Xaux.generatePngFileName(appWidgetId, entry.date)
			val itemBitmap = xItemGeneratorV2.makeItem(label, photoBitmap)
			Global.S.dataHelpers!!.fileHelper!!.saveBitmapToCacheDir(itemBitmap!!,
				entry.generatedItemFileName!!)

			// Clear Bitmap reference after processing
			entry.contactPhoto = null
		}
		// startTime is taken after the sleep, so this time leaves out the delay.
		val time = System.currentTimeMillis() - startTime
		logger.debug("finished generating items for call log widget id {} in {} ms", appWidgetId, time)
	}
}
