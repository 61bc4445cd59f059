package com.galvizo.launchy.model.calllog

import android.graphics.Bitmap

/**
 * One call of the call log: type (CallLog.Calls.*_TYPE), date in millis, duration, number, and the
 * contact's name and photo when the number belongs to a contact. generatedItemFileName names the
 * call's rendered PNG in the cache dir.
 */
class CallLogEntry {
    var type: Int = 0
    var date: Long? = null
    var duration: String? = null
    var number: String? = null
    var displayName: String? = null
    var contactPhoto: Bitmap? = null
    var generatedItemFileName: String? = null
}
