/*
 * Hands widget work to WorkManager: processWidgetWithWorker enqueues a one-time WidgetUpdateWorker
 * carrying one string entry as input data, so the work runs later, outside the caller.
 */
package com.galvizo.launchy.widget.notification

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

class NotificationPresenter {

    fun processWidget() {

    }

    //work with WorkManager
    fun processWidgetWithWorker(context: Context) {
        val workRequest = OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
            .setInputData(workDataOf("PARAM" to "value"))
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
