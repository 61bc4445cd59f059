/*
 * Names the notifications table and its columns for the SQL in TableNotifications; the _ID key
 * column comes from BaseColumns.
 */
package com.galvizo.launchy.model.helpers.db

import android.provider.BaseColumns

object TableNotificationsSchema : BaseColumns {
    const val TABLE_NAME: String = "notifications"
    const val COLUMN_SBN_ID: String = "sbn_id"
    const val COLUMN_APP_NAME: String = "app_name"
    const val COLUMN_TITLE: String = "title"
    const val COLUMN_TEXT: String = "text"
    const val COLUMN_BIG_TEXT: String = "big_text"
    const val COLUMN_SUB_TEXT: String = "sub_text"
    const val COLUMN_PENDING_INTENT: String = "pending_intent"
    const val COLUMN_TIMESTAMP: String = "timestamp"
}
