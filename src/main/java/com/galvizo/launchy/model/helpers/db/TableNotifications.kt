/*
 * Creates and migrates the SQLite table that stores notification rows, using the column names from
 * TableNotificationsSchema. onCreate runs the CREATE statement, and onUpgrade applies its version
 * steps in order, based on the old version.
 */
package com.galvizo.launchy.model.helpers.db

import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import com.galvizo.launchy.model.notification.NotificationService
import kotlin.jvm.JvmStatic
import org.slf4j.LoggerFactory

object TableNotifications {
    private val log = LoggerFactory.getLogger(NotificationService::class.java)

    private const val SQL_DROP = "DROP TABLE IF EXISTS ${TableNotificationsSchema.TABLE_NAME}"
    /**
     * Every column except the autoincrement _ID is TEXT, the timestamp included.
     */
    private const val SQL_20250415_CREATE = "CREATE TABLE ${TableNotificationsSchema.TABLE_NAME} (" +
            "${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
            "${TableNotificationsSchema.COLUMN_SBN_ID} TEXT," +
            "${TableNotificationsSchema.COLUMN_APP_NAME} TEXT," +
            "${TableNotificationsSchema.COLUMN_TITLE} TEXT," +
            "${TableNotificationsSchema.COLUMN_TEXT} TEXT," +
            "${TableNotificationsSchema.COLUMN_BIG_TEXT} TEXT," +
            "${TableNotificationsSchema.COLUMN_SUB_TEXT} TEXT," +
            "${TableNotificationsSchema.COLUMN_PENDING_INTENT} TEXT," +
            "${TableNotificationsSchema.COLUMN_TIMESTAMP} TEXT" +
            ")"

    @JvmStatic
    fun onCreate(db: SQLiteDatabase) {
        log.debug("creating notifications table with statement: {}", SQL_20250415_CREATE)
        db.execSQL(SQL_20250415_CREATE)
    }

    @JvmStatic
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 3) {
            log.debug("upgrading from 2 to 3")

            onCreate(db)
        }

        // Any database older than version 7 drops and recreates the table, losing its stored rows.
        // An old version of 2 runs both steps: create, then drop and create again.
        if (oldVersion < 7) {
            log.debug("upgrading to 7")

            db.execSQL(SQL_DROP)

            onCreate(db)
        }
    }
}
