/*
 * Handles the broadcasts for a call log home-screen widget. On update it queues one background job
 * per widget id to build that widget's items. When a job ends, the widget is redrawn through a
 * WidgetRemoteView shared by that update pass, or an error view is shown if the job threw. Row
 * clicks arrive in onReceive under the action string defined in FolderWidgetProvider and become a
 * direct phone call. On deletion each id is marked as off-screen in preferences and its cached
 * files are removed.
 */
package com.galvizo.launchy.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.rs.commons.base.globals.GlobalsRs
import com.rs.commons.base.threads.PostRunnable
import com.rs.commons.base.threads.TaskCallback
import com.rs.commons.base.threads.TaskInfo
import com.rs.commons.base.threads.TaskMode
import com.rs.commons.base.threads.ThreadManagerType
import com.galvizo.launchy.R
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.jobs.JobGenerateCallLogWidgetItems
import com.galvizo.launchy.widget.view.WidgetRemoteView
import org.slf4j.LoggerFactory
import java.util.Arrays

class CallLogWidgetProvider : AppWidgetProvider() {

    private val log = LoggerFactory.getLogger(CallLogWidgetProvider::class.java)

    /**
     * Handles a click on a call log item. If the clicked row has a number,
     * it directly initiates a call to that number using Intent.ACTION_CALL.
     *
     * @param context The context.
     * @param intent The intent received from the click, containing the call log number.
     */
    private fun handleCallLogClick(context: Context, intent: Intent) {
        try {
            // A missing extras bundle and a missing key both give null here.
            val number = intent.extras?.getString("WIDGET_ROW_EXTRA_CALL_LOG_NUMBER")

            // Null and empty numbers are both rejected before any URI is built, so no call intent
            // is sent without digits.
            if (number.isNullOrEmpty()) {
                log.warn("Call log number is null or empty. Cannot make a call.")
                Toast.makeText(context, "Error: Number not available", Toast.LENGTH_SHORT).show()
                return
            }

            // The trim() method is used to remove any leading or trailing whitespace from the number string before constructing the tel: URI.
            val uri = Uri.parse("tel:${number.trim()}")
            val callIntent = Intent(Intent.ACTION_CALL, uri)

            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
            // non-activity context (a BroadcastReceiver).
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Basic check if an activity can handle the ACTION_CALL intent.
            if (callIntent.resolveActivity(context.packageManager) != null) {
                // The call starts only after the resolve check, so a device with no dialer shows
                // the toast below instead of throwing ActivityNotFoundException.
                context.startActivity(callIntent)
            } else {
                log.warn("No activity found to handle ACTION_CALL intent for URI: $uri")
                Toast.makeText(context, "Cannot make calls on this device", Toast.LENGTH_SHORT).show()
            }

        } catch (se: SecurityException) {
            // SecurityException is caught before the general catch so that a missing call
            // permission gets its own message; the order of the two catches matters.
            Toast.makeText(context, "App has no permission to make calls", Toast.LENGTH_SHORT).show()
            log.error("App has no permission to make calls (ACTION_CALL)", se)
        } catch (e: Exception) {
            // Any other failure is shown as a generic toast and logged, so the broadcast receiver
            // does not crash.
            Toast.makeText(context, "Error making call", Toast.LENGTH_SHORT).show()
            log.error("Generic error trying to make a call", e)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        log.debug("onDeleted appWidgetIds: {}", Arrays.toString(appWidgetIds))

        // Each deleted id gets both steps: the on-screen flag is cleared and the per-widget cache
        // is dropped.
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
        // If the extras bundle or the key is missing, the id falls back to INVALID_APPWIDGET_ID.
        // Here the id is only logged; the click handler reads the number from the intent itself.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        log.debug("onReceive action: {}, appWidgetId: {}", action, appWidgetId)

        // super.onReceive has already sent the standard widget broadcasts to the callbacks in this
        // class. Only the row-click action gets extra handling here, and any other action falls
        // through.
        when (action) {
            FolderWidgetProvider.EVENT_CLICK_ON_LIST_ROW -> handleCallLogClick(context, intent)
        }
    }

    /**
     * Generates the call log items for each widget in the background and refreshes
     * the widget views once done, or shows an error view on failure.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        log.debug("onUpdate appWidgetIds: {}", Arrays.toString(appWidgetIds))

        // One view helper serves every widget id in this pass and all of their callbacks.
        val widgetRemoteView = WidgetRemoteView()

        for (appWidgetId in appWidgetIds) {
            // Title visibility is stored as an int, and only the value 1 turns title generation
            // on; for example, 0 or 2 leaves it off.
            val generateTitle = Global.S.repoDesign.getWidgetTitleVisibility(appWidgetId) == 1
            val job = JobGenerateCallLogWidgetItems(context = context, appWidgetId = appWidgetId,
                                        isGenerateTitle = generateTitle, delaySleepInMs = 0)

            // The task is identified by the group name plus the widget id as a string, so widget
            // 42 gets key "42". The tasks of different widgets are therefore kept apart.
            val taskInfo = TaskInfo.newInstance(TaskMode.REPLACE_PREVIOUS, "GENERATE_CALL_LOG_WIDGET", appWidgetId.toString())
            GlobalsRs.INSTANCE.threadManager.runJob(job, ThreadManagerType.MULTI, taskInfo,
                object : TaskCallback(PostRunnable.YES) {
                    override fun onTaskStarted() {
                        log.debug("Start generating items for call log widget: {}", appWidgetId)
                    }

                    override fun onTaskFinished() {
                        // This is the only place where the widget's normal view is redrawn, and it
                        // runs after the job ends without an exception.
                        widgetRemoteView.onUpdateCallLogWidget(context, appWidgetId)
                    }

                    override fun onTaskException(e: Throwable?) {
                        log.error("Error generating items for Launchy Call Log Widget {}", appWidgetId, e)
                        // A SecurityException gets the permission message. Other errors show the
                        // general text, a newline and the exception message; a null exception or
                        // message appends "null".
                        if (e is SecurityException) {
                            widgetRemoteView.onUpdateCallLogWidgetErrorView(context, appWidgetId, context.getString(R.string.widget_no_call_logs_permission))
                        } else {
                            widgetRemoteView.onUpdateCallLogWidgetErrorView(context, appWidgetId,
                                context.getString(R.string.widget_general_error) + "\n" + e?.message)
                        }
                    }
                })
        }
    }
}
