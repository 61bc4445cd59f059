/*
 * A WorkManager worker that looks for a TASK string in its input data and reports the outcome back
 * to WorkManager.
 */
package com.galvizo.launchy.widget.presenter

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.slf4j.LoggerFactory

class UpdateWidgetsWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    private val log = LoggerFactory.getLogger(UpdateWidgetsWorker::class.java)

    override fun doWork(): Result {
        log.debug("doWork start")

        // A missing TASK entry ends the run as failed, skipping the end log line.
        val actionName = inputData.getString(
            "TASK"
        ) ?: return Result.failure()

        log.debug("doWork end")
        return Result.success()
    }
}
