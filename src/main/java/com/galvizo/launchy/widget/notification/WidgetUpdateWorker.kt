/*
 * A WorkManager worker that NotificationPresenter enqueues; WorkManager builds it with the app
 * context and parameters and calls doWork.
 */
package com.galvizo.launchy.widget.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class WidgetUpdateWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        TODO("Not yet implemented")
    }
}
