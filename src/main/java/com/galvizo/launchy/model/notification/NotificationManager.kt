/*
 * Declares a single getNotifications method that takes nothing and returns Unit.
 */
package com.galvizo.launchy.model.notification

class NotificationManager {
    fun getNotifications() {
        // todo: implement
    }
}
