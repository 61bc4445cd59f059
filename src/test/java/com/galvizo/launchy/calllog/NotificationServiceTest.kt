/*
 * Puts an empty database file at the app's database path with its version set to 2. It then posts
 * a notification through NotificationService and polls the notifications table until a row
 * appears. The app name, title and text of that row are compared with the app label and the
 * notification's texts. Because the file already exists, the app's open helper has to take its
 * upgrade path from version 2 instead of creating the schema fresh.
 */
package com.galvizo.launchy.calllog

import android.app.Notification
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import com.galvizo.launchy.R
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Captured notifications are stored, also after an upgrade from database version 2. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    @Test
    fun postedNotificationBecomesARow() {
        val app = RuntimeEnvironment.getApplication()
        // The file holds no tables, only user_version 2, so only the helper's upgrade from 2 can
        // make the notifications table exist.
        app.getDatabasePath("launchy.db").apply { parentFile!!.mkdirs() } // as left by version 2
            .let { SQLiteDatabase.openOrCreateDatabase(it, null).use { db -> db.version = 2 } }

        val n = Notification.Builder(app, "chat").setContentTitle("Lunch").setContentText("At noon").build()
        // The notification is posted under the app's own package, so the stored app name is
        // expected to be the app's label.
        Robolectric.setupService(NotificationService::class.java).onNotificationPosted(StatusBarNotification(
            app.packageName, app.packageName, 5, null, Process.myUid(), 0, n, Process.myUserHandle(), null, 0L))

        val db = Global.S.dataHelpers.dbHelper.databaseHelper.readableDatabase
        val end = System.currentTimeMillis() + 15000
        var row: List<String>? = null
        // Polls for up to 15 s, idling the main looper each round, because the row may be written
        // by background work after onNotificationPosted returns.
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            db.rawQuery("SELECT app_name, title, text FROM notifications", null).use {
                if (it.moveToFirst()) row = listOf(it.getString(0), it.getString(1), it.getString(2))
            }
            Thread.sleep(20)
        }
        assertTrue("no row", row != null)
        assertEquals(listOf(app.getString(R.string.app_name), "Lunch", "At noon"), row)
    }
}
