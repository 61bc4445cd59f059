/*
 * Listens for posted system notifications and turns each one into a NotificationLw record, which
 * its own repository then saves. The create, destroy and connect callbacks only log. The work
 * happens in onNotificationPosted: it resolves the posting app's label through the package
 * manager, copies the title and text fields from the notification extras, and stamps the record
 * with the current time.
 */
package com.galvizo.launchy.model.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.galvizo.launchy.model.notification.model.NotificationLw
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NotificationService : NotificationListenerService() {
    private val log: Logger = LoggerFactory.getLogger(NotificationService::class.java)

    /**
     * Each service instance builds its own repository, so its in-memory list is not shared with
     * other repository instances.
     */
    private val repository = NotificationRepository()

    override fun onCreate() {
        super.onCreate()
        log.debug("notification service created")
    }

    override fun onDestroy() {
        super.onDestroy()
        log.debug("notification service destroyed")
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        log.debug("notification service connected")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        log.debug("notification: {}", sbn.toString())

        // With a null sbn or package name, appInfo stays null and the label step is skipped.
        val appInfo = sbn?.packageName?.let { packageManager.getApplicationInfo(it, 0) }

        // When appInfo is null, toString turns the null into the four-letter string "null", not a
        // Kotlin null, so appName is never null.
        val appLabel = if (appInfo != null) {
            packageManager.getApplicationLabel(appInfo)
        } else {
            null
        }.toString()

        val notification = sbn?.notification
        val extras = notification?.extras

        val notificationLw = NotificationLw().apply {
            sbnId = sbn?.id
            appName = appLabel
            // These are the standard notification extra keys. Bundle.getString returns null when a
            // key is absent or holds a non-String CharSequence such as styled text.
            title = extras?.getString("android.title")
            text = extras?.getString("android.text")
            bigText = extras?.getString("android.bigText")
            subText = extras?.getString("android.subText")
            // Only the PendingIntent's toString text is stored. A notification without a content
            // intent gives null.
            pendingIntent = notification?.contentIntent?.toString()
            // This is the time the service captured the notification, not sbn.postTime.
            timestamp = System.currentTimeMillis()
        }

        repository.saveNotification(notificationLw)
    }

}
