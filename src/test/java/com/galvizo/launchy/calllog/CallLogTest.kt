/*
 * Robolectric tests of the call-log widget and its settings tab. PhoneProvider answers the CallLog
 * and ContactsContract authorities with three fixed calls and one contact, and it refuses the call
 * log without READ_CALL_LOG. Each test configures widget 42 through CallLogWidgetConfigure and
 * then waits for background work by idling the main looper. Across the tests this checks the
 * stored preferences, the update broadcast, the per-call PNG cells in the cache folder, the remote
 * views factory, dialling from a row click, a delayed refresh after a phone-state broadcast and
 * the missing-permission path through the Compose tab.
 */
package com.galvizo.launchy.calllog

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.galvizo.launchy.R
import com.galvizo.launchy.activity.settings.view.ActNewSettings
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.ui.addtoscreen.CallLogWidgetConfigure
import com.galvizo.launchy.util.Xaux
import com.galvizo.launchy.widget.CallLogWidgetProvider
import com.galvizo.launchy.widget.FolderWidgetProvider
import com.galvizo.launchy.widget.view.callLog.CallLogWidgetRemoteViewService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The host's call log and contacts as the system providers answer them (READ_CALL_LOG enforced). */
class PhoneProvider : ContentProvider() {
    /**
     * The same class is registered for both authorities, so the URI's authority decides which
     * cursor is returned; every call row gets a duration of 30.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        if (uri.authority == CallLog.AUTHORITY) {
            // A caller without READ_CALL_LOG gets a SecurityException, which is how the permission
            // test produces the widget's error state.
            if (context!!.checkCallingOrSelfPermission(READ_CALL_LOG) != PERMISSION_GRANTED) throw SecurityException("call log")
            MatrixCursor(arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION))
                .apply { CALLS.forEach { addRow(arrayOf<Any>(it.first, it.second, it.third, 30)) } }
        } else MatrixCursor(arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME)).apply {
            // Only a phone_lookup for 555-0101 finds a contact (id 7, Alice); any other number
            // gets an empty cursor, so the other two calls are expected to show by number.
            if (uri.pathSegments[0] == "phone_lookup" && uri.lastPathSegment == "555-0101") addRow(arrayOf<Any>(7L, "Alice"))
        }
    override fun onCreate() = true
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, v: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    /**
     * The dates descend, 3 000 000 to 1 000 000 ms, so the list is already newest first; each date
     * also names that call's cell file.
     */
    companion object { // newest first: incoming from a contact, outgoing, missed
        val CALLS = listOf(Triple("555-0101", CallLog.Calls.INCOMING_TYPE, 3_000_000L),
            Triple("555-0102", CallLog.Calls.OUTGOING_TYPE, 2_000_000L), Triple("555-0103", CallLog.Calls.MISSED_TYPE, 1_000_000L))
    }
}

/** Call-log widget and the CALL_LOG tab of its settings. */
@RunWith(RobolectricTestRunner::class)
class CallLogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of the widget manager lets the test bind ids and read the views pushed
     * to a widget.
     */
    private val awm = shadowOf(AppWidgetManager.getInstance(app))
    private val id = 42

    @Before
    fun setUp() {
        // One provider class is set up twice, once per authority, so each system authority
        // resolves to its own instance.
        Robolectric.setupContentProvider(PhoneProvider::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(PhoneProvider::class.java, ContactsContract.AUTHORITY)
        // All four permissions are granted up front; the permission test then denies READ_CALL_LOG
        // again.
        shadowOf(app).grantPermissions(READ_CALL_LOG, READ_CONTACTS, CALL_PHONE, READ_PHONE_STATE)
        // Binding ties id 42 to CallLogWidgetProvider, so that updates for it reach that provider
        // and getViewFor returns its views.
        awm.bindAppWidgetId(id, ComponentName(app, CallLogWidgetProvider::class.java))
        // Robolectric also hands an explicit broadcast to each receiver whose filter has its action
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<FolderWidgetProvider>()
            .forEach { app.unregisterReceiver(it) }
    }

    /**
     * The same loop as TestHost.waitFor: it idles the main looper, sleeps 20 ms so that background
     * threads can progress, and fails after 15 s.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * The first call for the id configures a new widget; a later call for the same id is expected
     * to open ActNewSettings instead of returning a result.
     */
    private fun configure(): Activity = Robolectric.buildActivity(CallLogWidgetConfigure::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()

    /**
     * One expected cache file per call, named from the widget id and that call's date through
     * Xaux.generatePngFileName.
     */
    private fun cells() = PhoneProvider.CALLS.map { File(app.cacheDir, Xaux.generatePngFileName(id, it.third)) }

    /**
     * Null until the provider has pushed a layout for the widget, so the wait also uses it as the
     * sign that views exist.
     */
    private fun errorText() = awm.getViewFor(id)?.findViewById<TextView>(R.id.textViewWidgetError)

    @Test
    fun configureNewWidgetThenOpenItsSettings() {
        val act = configure()
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertEquals(2, Global.S.repoPrefs.getWidgetType(id))
        assertEquals("Recent calls", Global.S.repoDesign.getWidgetTitleText(id)) // from the default preset
        // Configuring must send an explicit ACTION_APPWIDGET_UPDATE to CallLogWidgetProvider.
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == CallLogWidgetProvider::class.java.name })

        // The second configure for an id that is already set up forwards to the settings screen
        // and carries the widget id along.
        val again = shadowOf(configure()).nextStartedActivity
        assertEquals(ActNewSettings::class.java.name, again.component!!.className)
        assertEquals(id, again.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun widgetShowsCallsDialsAndRefreshesAfterPhoneState() {
        configure()
        // Waits for both the three cell images and the widget layout, because both come from
        // background work.
        waitFor { cells().all { it.exists() } && errorText() != null }
        assertEquals(View.GONE, awm.getViewFor(id).findViewById<View>(R.id.errorViewHolder)?.visibility)
        // The factory is built straight from the service with the widget id, the same way the
        // widget host asks for it; onDataSetChanged loads the three calls.
        val factory = Robolectric.setupService(CallLogWidgetRemoteViewService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        factory.onDataSetChanged()
        assertEquals(3, factory.count)

        // A dialer activity with an ACTION_CALL filter on tel: gives the call intent a handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("dialer", "Dial"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("dialer", "Dial"),
            IntentFilter(Intent.ACTION_CALL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        // An explicit row-click broadcast carrying the number in the extra that a tapped row's
        // fill-in intent would carry.
        app.sendBroadcast(Intent(app, CallLogWidgetProvider::class.java).setAction("EVENT_CLICK_ON_LIST_ROW")
            .putExtra("WIDGET_ROW_EXTRA_CALL_LOG_NUMBER", "555-0102"))
        // Checking true runs a single idle pass, which is enough to deliver the broadcast before
        // the started activity is read.
        waitFor { true }
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:555-0102", call.dataString)

        // Deleting the cells lets the test see exactly when the refresh writes them again.
        cells().forEach { it.delete() }
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE").putExtra("state", "IDLE").putExtra("incoming_number", "555-0101"))
        // Still missing after 1.9 s of looper time, then written after 200 ms more: this pins the
        // refresh after the IDLE phone state to a delay between 1.9 and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertFalse(cells()[0].exists())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor { cells().all { it.exists() } }
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for the preview and the three calls
    fun withoutCallLogPermissionWidgetSaysSoAndTabOpensAppInfo() {
        // With READ_CALL_LOG denied PhoneProvider throws, and the widget must show the
        // no-permission text.
        shadowOf(app).denyPermissions(READ_CALL_LOG)
        configure()
        waitFor { errorText()?.text == app.getString(R.string.widget_no_call_logs_permission) }

        val settings = shadowOf(configure()).nextStartedActivity
        val act = Robolectric.buildActivity(ActNewSettings::class.java, settings).setup().get()
        // A lambda, so that each call finds FragCallLogs again by its simple name and reads its
        // current view.
        val tab = { (act.supportFragmentManager.fragments.first { it.javaClass.simpleName == "FragCallLogs" } as Fragment).requireView() }
        waitFor { texts(tab()).contains("Missing Permissions") }
        // The button is drawn by Compose, so it is found and clicked through the semantics tree of
        // the first Compose root under the tab's view.
        click(root(tab())!!.semanticsOwner.unmergedRootSemanticsNode, "Grant Permissions")
        val info = shadowOf(act).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.intent.action)
        assertEquals("package:" + app.packageName, info.intent.dataString)

        // The permission is granted before the result comes back, as if the user had granted it in
        // app info; the result must then make the tab reload and show the contact's name and the
        // two numbers that have no contact.
        shadowOf(app).grantPermissions(READ_CALL_LOG) // granted in app info, then back
        shadowOf(act).receiveResult(info.intent, Activity.RESULT_OK, null)
        waitFor { texts(tab()).containsAll(listOf("Alice", "555-0102", "555-0103")) }
    }

    /**
     * Depth-first search for the first view that is a Compose root; null if the tree has none.
     */
    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Flattens the semantics tree in preorder, each node before its children.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * Every Text semantics string under the view, or an empty list when no Compose root exists
     * yet, so waits can poll it before the tab is drawn.
     */
    private fun texts(v: View) = root(v)?.let { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }.orEmpty()

    /**
     * In preorder, the first node that has an OnClick action and a text equal to the label
     * somewhere in its subtree gets its action invoked, so an outer clickable wins over an inner
     * one; first throws when nothing matches.
     */
    private fun click(n: SemanticsNode, label: String) = nodes(n).first { b -> b.config.getOrNull(SemanticsActions.OnClick) != null &&
        nodes(b).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
