/*
 * Keeps an in-memory list of notifications and hands each new one to a background save job.
 * saveNotification wraps the record in JobSaveNotification and runs it on the thread manager from
 * GlobalsRs with ThreadManagerType.MULTI. The call returns before the save completes, and the
 * callback only logs when the job finishes.
 */
package com.galvizo.launchy.model.notification

import com.rs.commons.base.globals.GlobalsRs
import com.rs.commons.base.threads.PostRunnable
import com.rs.commons.base.threads.TaskCallback
import com.rs.commons.base.threads.ThreadManagerType
import com.galvizo.launchy.model.jobs.JobSaveNotification
import com.galvizo.launchy.model.notification.model.NotificationLw
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NotificationRepository() {
    private val log: Logger = LoggerFactory.getLogger(NotificationRepository::class.java)

    private val notificationLws = ArrayList<NotificationLw>()

    fun getAllNotifications(): List<NotificationLw> {
        // Returns the backing list itself rather than a copy, so callers see any later changes to
        // it.
        return notificationLws
    }

    fun deleteNotification(notificationId: Int) {

    }

    fun saveNotification(notificationLw: NotificationLw) {
        log.debug("save notification")
        val job = JobSaveNotification(notificationLw)
        // onTaskStarted and onTaskException have empty bodies, so only a finished task produces a
        // log line.
        GlobalsRs.INSTANCE.threadManager.runJob(job, ThreadManagerType.MULTI, object : TaskCallback(PostRunnable.YES) {
            override fun onTaskStarted() {

            }

            override fun onTaskFinished() {
                log.debug("save notification finished")
            }

            override fun onTaskException(throwable: Throwable) {

            }
        })
    }
}
