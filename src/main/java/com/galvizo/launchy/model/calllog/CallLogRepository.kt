/*
 * Reads the newest call-log rows and fills each one with the matching contact's name and photo.
 * getCallLogs queries the call log newest first and builds one CallLogEntry per row up to the
 * limit. It hands each entry to getContactNameAndPhoto, which runs a phone lookup on the entry's
 * number and writes the result into that same entry. Reading the log needs the call-log
 * permission; a SecurityException is logged and rethrown to the caller.
 */
package com.galvizo.launchy.model.calllog

import android.content.ContentUris
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import org.slf4j.LoggerFactory

class CallLogRepository(private val context: Context) {
    private val log = LoggerFactory.getLogger(CallLogRepository::class.java)

    /**
     * Changes the given entry in place. With no contact match it keeps whatever name and photo the
     * entry already had, and with several matches the last row's values win.
     */
    private fun getContactNameAndPhoto(entry: CallLogEntry) {
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(entry.number)
        )

        val cursor = context.contentResolver.query(uri, null, null, null, null)!!
        cursor.let {
            val idIndex = it.getColumnIndex(ContactsContract.PhoneLookup._ID)
            val nameIndex = it.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)

            while (it.moveToNext()) {
                val contactId = it.getLong(idIndex)

                entry.displayName = it.getString(nameIndex)

                val photoInputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.contentResolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                )

                // A contact without a photo gives a null stream and leaves contactPhoto unchanged.
                photoInputStream?.let { stream ->
                    entry.contactPhoto = BitmapFactory.decodeStream(stream)
                    stream.close()
                }
            }
            it.close()
        }
    }

    @Throws(SecurityException::class)
    fun getCallLogs(limit: Int = 10): List<CallLogEntry> {
        log.debug("getting call logs with limit: {}", limit)
        val callLogList = mutableListOf<CallLogEntry>()
        val projection = arrayOf(
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION
        )

        try {
            context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                projection,
                null,
                null,
                CallLog.Calls.DATE + " DESC"
            )!!.use { cursor ->
                val numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER)
                val typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE)
                val dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE)
                val durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION)

                // The size check stops the loop at the limit: a limit of 10 returns at most the 10
                // newest calls, and a limit of zero or below returns an empty list.
                while (cursor.moveToNext() && callLogList.size < limit) {
                    val entry = CallLogEntry()

                    // Type and date are read as strings and parsed, so a non-numeric value throws
                    // NumberFormatException, which is not caught here.
                    entry.type = cursor.getString(typeIndex).toInt()
                    entry.date = cursor.getString(dateIndex).toLong()
                    entry.duration = cursor.getString(durationIndex)
                    entry.number = cursor.getString(numberIndex)

                    // Look up contact info
                    getContactNameAndPhoto(entry)

                    callLogList.add(entry)
                }
            }
        } catch (e: SecurityException) {
            log.error("App has no permission to query call logs", e)
            throw e
        }

        return callLogList
    }
}
