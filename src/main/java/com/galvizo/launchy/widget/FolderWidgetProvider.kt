/*
 * Handles the broadcasts for folder home-screen widgets. onUpdate queues one asset-generation job
 * per widget id and redraws that widget when the job finishes. onReceive sends row taps to
 * ClickRowEvent and maintenance requests to MaintenanceJobIntentService. onDeleted clears each
 * widget's on-screen flag and cache. The companion holds the action strings, and
 * CallLogWidgetProvider matches the same row-click string.
 */
package com.galvizo.launchy.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.rs.commons.base.globals.GlobalsRs
import com.rs.commons.base.threads.PostRunnable
import com.rs.commons.base.threads.TaskCallback
import com.rs.commons.base.threads.TaskInfo
import com.rs.commons.base.threads.TaskMode
import com.rs.commons.base.threads.ThreadManagerType
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.jobs.JobGenerateAssetsForLaunchy
import com.galvizo.launchy.widget.presenter.MaintenanceJobIntentService
import com.galvizo.launchy.widget.view.ClickRowEvent
import com.galvizo.launchy.widget.view.WidgetRemoteView
import org.slf4j.LoggerFactory
import java.util.Arrays

class FolderWidgetProvider : AppWidgetProvider() {

    private val log = LoggerFactory.getLogger(FolderWidgetProvider::class.java)

    companion object {
        // CallLogWidgetProvider compares against this same value, so changing it changes which
        // action both widgets respond to.
        const val EVENT_CLICK_ON_LIST_ROW = "EVENT_CLICK_ON_LIST_ROW"
        // Intents with this action are handed whole to the maintenance service's work queue rather
        // than handled on the receiver thread.
        const val EVENT_DB_MAINTENANCE = "EVENT_DB_MAINTENANCE"
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        log.debug("onDeleted appWidgetIds: {}", Arrays.toString(appWidgetIds))

        // Both cleanup steps run for every deleted id, as in the call log provider.
        for (appWidgetId in appWidgetIds) {
            Global.S.repoPrefs.setWidgetIdOnScreen(appWidgetId, false)
            Global.S.dataHelpers.fileHelper.deleteCacheForWidget(appWidgetId)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        log.debug("onDisabled")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        log.debug("onEnabled")
    }

    override fun onReceive(context: Context, intent: Intent) {

        super.onReceive(context, intent)
        val action = intent.action
        // The fallback id is passed on to onRowTap, so a tap intent that lacks the extra reaches
        // it as INVALID_APPWIDGET_ID.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        log.debug("onReceive action: {}, appWidgetId: {}", action, appWidgetId)

        when (action) {
            EVENT_CLICK_ON_LIST_ROW -> ClickRowEvent.onRowTap(context, intent, appWidgetId)
            // The intent is forwarded unchanged, so all of its extras reach the service.
            EVENT_DB_MAINTENANCE -> MaintenanceJobIntentService.enqueueWork(context, intent)
        }
    }

    /**
     * Generates the folder assets for each widget in the background and refreshes
     * the widget views once done.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        log.debug("onUpdate appWidgetIds: {}", Arrays.toString(appWidgetIds))

        val widgetRemoteView = WidgetRemoteView()

        for (appWidgetId in appWidgetIds) {
            // Only a stored value of exactly 1 enables the title.
            val generateTitle = Global.S.repoDesign.getWidgetTitleVisibility(appWidgetId) == 1
            // The job is fully set up through its setters before it is queued, with no startup
            // delay.
            val job = JobGenerateAssetsForLaunchy()
            job.setAppWidgetId(appWidgetId)
            job.setGenerateTitle(generateTitle)
            job.setDelaySleepMillis(0)

            // The group name differs from "GENERATE_CALL_LOG_WIDGET", so a folder widget and a
            // call log widget with the same numeric id get separate task identities.
            val taskInfo = TaskInfo.newInstance(TaskMode.REPLACE_PREVIOUS, "GENERATE_FOLDER_WIDGET", appWidgetId.toString())
            GlobalsRs.INSTANCE.threadManager.runJob(job, ThreadManagerType.MULTI, taskInfo,
                object : TaskCallback(PostRunnable.YES) {
                    override fun onTaskStarted() {
                        log.debug("Start generating items for folder widget: {}", appWidgetId)
                    }

                    override fun onTaskFinished() {
                        // The redraw happens only after the job ends without an exception.
                        widgetRemoteView.onUpdateFolderWidget(context, appWidgetId)
                    }

                    // A failure is only logged; unlike the call log widget, this provider shows no
                    // error view, so nothing is redrawn.
                    override fun onTaskException(e: Throwable?) {
                        log.error("Error generating items for Launchy Folder Widget {}", appWidgetId, e)
                    }
                })
        }
    }
}
