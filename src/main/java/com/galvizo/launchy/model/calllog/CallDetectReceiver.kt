/*
 * Refreshes every placed call-log widget when a broadcast carries a "state" and an
 * "incoming_number" extra. onReceive logs the intent, checks the state and number, and on a match
 * posts a widget update to the main looper two seconds later. Nothing is kept between broadcasts,
 * so each matching broadcast schedules its own update.
 */
package com.galvizo.launchy.model.calllog

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.galvizo.launchy.widget.CallLogWidgetProvider
import org.slf4j.LoggerFactory

class CallDetectReceiver : BroadcastReceiver() {
    private val log = LoggerFactory.getLogger(CallDetectReceiver::class.java)

    /**
     * Reads every extra through getString, so values stored as another type are logged as null.
     */
    private fun listIntentExtras(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            for (key in extras.keySet()) {
                val value = extras.getString(key)
                log.debug("key: {}, value: {}", key, value)
            }
        }
    }

    /**
     * The posted block looks up the CallLogWidgetProvider ids when it runs, not when it is
     * scheduled, and sends ACTION_APPWIDGET_UPDATE even if the id array is empty.
     */
    private fun sendDelayedBroadcastToWidgetProvider(context: Context) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val widgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = widgetManager.getAppWidgetIds(
                ComponentName(context, CallLogWidgetProvider::class.java)
            )

            val updateIntent = Intent(context, CallLogWidgetProvider::class.java)
            updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            context.sendBroadcast(updateIntent)
        }, 2000)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        log.debug(
            "received intent {}, with action: {}, extras: {}",
            intent,
            intent.action,
            extras
        )
        listIntentExtras(intent)

        val state = extras?.getString("state")
        val incomingNumber = extras?.getString("incoming_number")
        log.debug("state {}, incomingNumber {}", state, incomingNumber)

        // Each of the three states counts only with a non-empty number; for example, a state of
        // "idle" with no incoming_number extra sends no update.
        if (("RINGING".equals(state, ignoreCase = true) ||
                    "OFFHOOK".equals(state, ignoreCase = true) ||
                    "IDLE".equals(state, ignoreCase = true)) &&
            !incomingNumber.isNullOrEmpty()
        ) {
            sendDelayedBroadcastToWidgetProvider(context)
        }
    }
}
