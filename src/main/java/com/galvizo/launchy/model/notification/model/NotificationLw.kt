package com.galvizo.launchy.model.notification.model

/**
 * A captured notification as the notifications table stores it; id is the row id.
 * generatedItemFileName names its rendered PNG in the cache dir.
 */
data class NotificationLw(
    var id: Long? = null,
    var sbnId: Int? = null,
    var appName: String? = null,
    var title: String? = null,
    var text: String? = null,
    var bigText: String? = null,
    var subText: String? = null,
    var pendingIntent: String? = null,
    var timestamp: Long? = null,
    var generatedItemFileName: String? = null
)
