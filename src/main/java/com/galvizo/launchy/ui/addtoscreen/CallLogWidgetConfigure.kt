/*
 * Handles the configuration launch for a call log home screen widget. onCreate reads the widget id
 * from the launching intent and simply finishes when there is no valid id. Otherwise it may first
 * mark the id as placed when a specific extra is present, then checks the stored prefs. An id
 * already marked on screen opens the settings screen. A new id gets the default preset, is marked
 * on screen with the call log type, returns RESULT_OK to the host and triggers a redraw of every
 * call log widget.
 */
package com.galvizo.launchy.ui.addtoscreen

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvizo.launchy.activity.settings.view.ActNewSettings
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.preset.PresetManager
import com.galvizo.launchy.widget.CallLogWidgetProvider
import org.slf4j.LoggerFactory

class CallLogWidgetConfigure: AppCompatActivity() {
    private val log = LoggerFactory.getLogger(CallLogWidgetConfigure::class.java)

    private fun addNewWidgetToScreen(appWidgetId: Int) {
        log.debug("add new widget to screen flow")
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        // Canceled is set first, so if anything below throws before the OK result, the host
        // receives canceled for this id.
        setResult(RESULT_CANCELED, resultValue)

        // Defaults are imported before the update broadcast below, so the stored settings already
        // exist when it is sent.
        setDefaultSettings(appWidgetId)

        Global.S.repoPrefs.setWidgetIdOnScreen(appWidgetId, true)
        // 2 is the call log widget type
        Global.S.repoPrefs.setWidgetType(appWidgetId, 2)
        setResult(RESULT_OK, resultValue)
        sendBroadcastToCallLogWidgetProvider()
        finish()
    }

    private fun openSettingsActivityForExistingWidget(appWidgetId: Int) {
        log.debug("open settings activity")
        val intent = Intent(this, ActNewSettings::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        startActivity(intent)
        // Finishing leaves only the settings screen, so this activity does not stay in the back
        // stack.
        finish()
    }

    private fun sendBroadcastToCallLogWidgetProvider() {
        val widgetManager = AppWidgetManager.getInstance(application)
        // Every id bound to the provider is collected, not only the new one, so all call log
        // widgets receive the update.
        val ids = widgetManager.getAppWidgetIds(ComponentName(application, CallLogWidgetProvider::class.java))
        val updateIntent = Intent(this, CallLogWidgetProvider::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(updateIntent)
    }

    private fun setBackwardCompatibilitySettings(intent: Intent?, appWidgetId: Int) {
        // A missing intent or missing extras yield 0, which leaves the prefs untouched.
        val customConfigure = intent?.extras?.getInt("customInfo", 0) ?: 0
        log.debug("customConfigure: $customConfigure, appWidgetId: $appWidgetId")

        if (customConfigure == 4242) {
            Global.S.repoPrefs.setWidgetIdOnScreen(appWidgetId, true)
            Global.S.repoPrefs.setWidgetType(appWidgetId, 2)
        }
    }

    private fun setDefaultSettings(appWidgetId: Int) {
        log.debug("setting default settings for call log widget")

        try {
            val presetManager = PresetManager(this)
            presetManager.importJsonPresetFromAssets(appWidgetId, "presets/defaultCallLogWidget.json")
        } catch (e: Exception) {
            // Failures are only logged, so the widget is still added even without the preset.
            log.error("Error setting default settings for call log widget", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        log.debug("onCreate appWidgetId: {}", appWidgetId)

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The widget's own settings button marks the id, so an existing widget is not reset.
            setBackwardCompatibilitySettings(intent, appWidgetId)

            val isWidgetIdOnScreen = Global.S.repoPrefs.isWidgetIdOnScreen(appWidgetId)

            when (isWidgetIdOnScreen) {
                true -> openSettingsActivityForExistingWidget(appWidgetId)
                else -> addNewWidgetToScreen(appWidgetId)
            }
        } else {
            finish()
        }
    }
}
