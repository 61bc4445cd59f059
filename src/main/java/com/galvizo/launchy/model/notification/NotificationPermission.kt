/*
 * Opens and checks the app's notification-listener access. requestPermissions starts the system
 * notification-listener settings screen by its intent action string. hasNotificationAccess reads
 * the secure setting that lists enabled listeners and looks for this package's name in it.
 */
package com.galvizo.launchy.model.notification

import android.content.Context
import android.content.Intent
import android.provider.Settings

class NotificationPermission {
    fun validatePermissions() {
        // todo: implement
    }

    fun requestPermissions(context: Context) {
        context.startActivity(Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    private fun hasNotificationAccess(context: Context): Boolean {
        // This is a substring match on the package name. A null setting, such as when no listener
        // is enabled, gives false.
        return Settings.Secure.getString(
            context.applicationContext.contentResolver, ENABLED_NOTIFICATION_LISTENERS
        )?.contains(context.applicationContext.packageName) ?: false
    }
}

private const val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"
private const val ACTION_NOTIFICATION_LISTENER_SETTINGS =
    "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
