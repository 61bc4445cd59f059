/*
 * Holds one call log row ready for display: title, date, number and avatar bitmap.
 */
package com.galvizo.launchy.ui.callLog

import android.graphics.Bitmap

data class CallLogEntryUi(
    val title: String,
    val date: Long,
    val number: String,
    val avatar: Bitmap,
)
