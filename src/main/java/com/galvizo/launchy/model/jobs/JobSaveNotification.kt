/*
 * Stores one captured notification as a new row in the notifications table, using the shared
 * writable database. Eight NotificationLw fields are copied into ContentValues under their column
 * names. The _id column is not set here.
 */
package com.galvizo.launchy.model.jobs

import android.content.ContentValues

import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.notification.model.NotificationLw

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JobSaveNotification(private val notificationLw: NotificationLw) : JobBase(), Job {
	private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

	override fun run() {
		logger.debug("saving notification: {}", notificationLw)
		val db = Global.S.dataHelpers!!.dbHelper!!.databaseHelper!!.writableDatabase

		val values = ContentValues().apply {
			put("sbn_id", notificationLw.sbnId)
			put("app_name", notificationLw.appName)
			put("title", notificationLw.title)
			put("text", notificationLw.text)
			put("big_text", notificationLw.bigText)
			put("sub_text", notificationLw.subText)
			put("pending_intent", notificationLw.pendingIntent)
			put("timestamp", notificationLw.timestamp)
		}

		// SQLiteDatabase.insert returns -1 when it fails instead of throwing, and the returned row
		// id is not read here.
		db.insert("notifications", null, values)
	}
}
