/*
 * Reads every stored notification row, newest first by timestamp, into the notifications list,
 * then draws each one as a widget item PNG in the cache directory. The rows come from the
 * notifications table through the shared readable database. The cursor is read to the end and
 * closed before any bitmap is drawn. Every item uses the same empty icon and is saved under a file
 * name built from the widget id and the row's _id.
 */
package com.galvizo.launchy.model.jobs

import android.content.Context
import android.graphics.BitmapFactory

import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase
import com.galvizo.launchy.R
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.notification.model.NotificationLw
import com.galvizo.launchy.util.XItemGeneratorV2
import com.galvizo.launchy.util.Xaux

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JobGenerateNotificationWidgetItems(val context: Context, val appWidgetId: Int) : JobBase(), Job {
	private val logger: Logger = LoggerFactory.getLogger(this.javaClass)
	/**
	 * Run adds to this list and never clears it. After run, each element holds its
	 * generatedItemFileName.
	 */
	val notifications = mutableListOf<NotificationLw>()

	override fun run() {
		logger.debug("generating items for notification widget: {}", appWidgetId)

		// Get all notifications
		val database = Global.S.dataHelpers!!.dbHelper!!.databaseHelper!!.readableDatabase
		val cursor = database.query("notifications",
			arrayOf("_id",
				"app_name",
				"title",
				"text",
				"timestamp"),
			null,
			null,
			null,
			null,
			"timestamp DESC")

		// getColumnIndexOrThrow throws if a queried column is missing from the cursor.
		while (cursor.moveToNext()) {
			val notificationLw = NotificationLw()
			notificationLw.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
			notificationLw.appName = cursor.getString(cursor.getColumnIndexOrThrow("app_name"))
			notificationLw.title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
			notificationLw.text = cursor.getString(cursor.getColumnIndexOrThrow("text"))
			notificationLw.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"))
			notifications.add(notificationLw)
			logger.debug("notification: {}", notificationLw.toString())
		}
		cursor.close()

		// Generate items
		val xItemGeneratorV2 = XItemGeneratorV2(this.context, this.appWidgetId)
		val emptyIcon = BitmapFactory.decodeResource(context.resources, R.drawable.png_empty_icon)
		for (notification in notifications) {
			// App "Mail", title "Hi" and text "See you" give the label "Mail,Hi,See you". A null
			// field shows up as the text "null".
			val itemBitmap = xItemGeneratorV2.makeItem(
				"${notification.appName}," +
						"${notification.title}," +
						notification.text, emptyIcon)
			notification.generatedItemFileName =
				Xaux.generatePngFileName(appWidgetId, notification.id)
			Global.S.dataHelpers!!.fileHelper!!.saveBitmapToCacheDir(itemBitmap!!,
				notification.generatedItemFileName!!)
		}
	}
}
