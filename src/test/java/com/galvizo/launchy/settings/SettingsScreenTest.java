/*
 * Opens the widget settings activity with the extras that the widget's settings button sends, and
 * checks the behaviour around it. This covers the tabs shown for each widget type and which tab is
 * restored, widget id 0, the dialog after a denied permission, the options-menu intents and the
 * about dialog, and the widget update broadcast sent when the screen stops. The static helpers
 * open, idle, find and textView are also used by FoldersAndProTest. The view helpers search the
 * view tree depth first, while the Compose helper walks merged semantics nodes to click a text
 * button in the permission dialog.
 */
package com.galvizo.launchy.settings;

import static com.galvizo.launchy.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.viewpager.widget.ViewPager;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.ui.preferences.ActPreferences;
import com.galvizo.launchy.widget.FolderWidgetProvider;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Widget settings screen, started as the widget's settings button starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    static void idle() {
        // Runs only main-looper tasks that are already due; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent WidgetRemoteView puts behind the widget's settings square. */
    static ActivityController<ActNewSettings> open(int appWidgetId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActNewSettings.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("customInfo", 4242);
        // setup() runs create, start, postCreate, resume and visible; idle then drains the work
        // posted during those steps.
        ActivityController<ActNewSettings> c = Robolectric.buildActivity(ActNewSettings.class, i).setup();
        idle();
        return c;
    }

    static String tabs(ActNewSettings act) {
        TabLayout t = act.findViewById(R.id.sliding_tabs);
        StringBuilder s = new StringBuilder();
        // Joins the tab texts with slashes, for example FOLDERS/ITEMS/LAYOUT.
        for (int i = 0; i < t.getTabCount(); i++) s.append(i == 0 ? "" : "/").append(t.getTabAt(i).getText());
        return s.toString();
    }

    static TextView textView(View v, String text) {
        // Depth-first: returns the first TextView whose text equals the given text exactly, or
        // null.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = textView(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        // Returns the view itself if it has the type, otherwise the first match among its children
        // in index order, or null.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the Compose node (merged semantics) whose text is the given one; false if none. */
    @SuppressWarnings("unchecked")
    static boolean clickComposeText(SemanticsNode n, String text) {
        // A node qualifies only if it has both text and a click action; its text list may hold
        // several strings, and any one of them can match.
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            for (AnnotatedString s : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) {
                    n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                    return true;
                }
            }
        }
        // Otherwise the children are searched in order, and the first successful click ends the
        // walk.
        for (SemanticsNode c : n.getChildren()) if (clickComposeText(c, text)) return true;
        return false;
    }

    @Test
    public void tabsFollowWidgetTypeLastTabIsRestoredAndIdZeroFinishes() {
        ActNewSettings act = open(7).get();
        // Widget 7 has the default type, which gives three tabs.
        assertEquals("FOLDERS/ITEMS/LAYOUT", tabs(act));
        ((TabLayout) act.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        idle();
        // A second activity for widget 7 opens on tab 2, restored from the last selection.
        assertEquals(2, ((ViewPager) open(7).get().findViewById(R.id.fragment_pager)).getCurrentItem());

        // Widget type 2 for id 8 selects the call-log set of tabs.
        Global.S.getRepoPrefs().setWidgetType(8, 2);
        // no call-log provider under the host: an empty call log
        shadowOf(act.getContentResolver()).setCursor(android.provider.CallLog.Calls.CONTENT_URI, new RoboCursor());
        act = open(8).get();
        assertEquals("CALL_LOG/LAYOUT", tabs(act));
        // Call-log widgets have two tabs, and page 1, the last one, is current.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.fragment_pager)).getCurrentItem());

        // Widget id 0 finishes the activity at once and shows an error toast.
        assertTrue(open(0).get().isFinishing());
        assertEquals("An error occurred while adding a Launchy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionShowsDialogThatOpensAppInfo() {
        ActNewSettings act = open(7).get();
        ShadowActivity.PermissionsRequest req = shadowOf(act).getLastRequestedPermission();
        // The three permissions are requested together when the screen starts.
        assertEquals(List.of("android.permission.READ_CONTACTS", "android.permission.CALL_PHONE",
                "android.permission.READ_PHONE_STATE"), List.of(req.requestedPermissions));
        // Only CALL_PHONE is denied, and that is enough for the dialog to appear.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle();

        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's content is Compose, so the button is searched for in the semantics tree of
        // its compose root.
        SemanticsNode root = find(d.getWindow().getDecorView(), RootForTest.class).getSemanticsOwner().getRootSemanticsNode();
        assertTrue(clickComposeText(root, "OPEN APP INFO"));
        idle();
        Intent started = shadowOf(act).getNextStartedActivity();
        // The button opens the app details settings for the app's own package and closes the
        // dialog.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.galvizo.launchy", started.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void menuItemsFireTheirIntentsAndAboutDialog() {
        ActNewSettings act = open(7).get();
        ShadowActivity sa = shadowOf(act);
        // Each menu click records the intent it starts, and getNextStartedActivity consumes them
        // in order, so each assert reads the intent from the click just before it.
        sa.clickMenuItem(R.id.act_main_menu_rate);
        assertEquals("market://details?id=com.galvizo.launchy", sa.getNextStartedActivity().getDataString());
        sa.clickMenuItem(R.id.act_main_menu_share);
        // Share and send email go through a chooser, whose wrapped intent is stored under
        // EXTRA_INTENT.
        Intent share = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.galvizo.launchy", share.getStringExtra(Intent.EXTRA_TEXT));
        sa.clickMenuItem(R.id.act_main_menu_preferences);
        assertEquals(ActPreferences.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        sa.clickMenuItem(R.id.act_main_menu_send_email);
        Intent mail = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Launchy Free 1.0 Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        sa.clickMenuItem(R.id.act_main_menu_app_info);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sa.getNextStartedActivity().getAction());
        sa.clickMenuItem(R.id.act_main_menu_release_notes);
        assertEquals(act.getString(R.string.launchy_website_release_notes), sa.getNextStartedActivity().getDataString());

        sa.clickMenuItem(R.id.act_main_menu_about);
        idle();
        // The about text is shown in txtTexFromFile, and the version title is searched for from
        // the same dialog's root view.
        View about = ShadowDialog.getLatestDialog().findViewById(R.id.txtTexFromFile);
        assertTrue(((TextView) about).getText().toString().startsWith("This widget keeps a folder"));
        assertNotNull(textView(about.getRootView(), "Launchy Widget 1.0"));
    }

    @Test
    public void leavingScreenRebuildsFolderWidgetsOnScreen() {
        ComponentName provider = new ComponentName(RuntimeEnvironment.getApplication(), FolderWidgetProvider.class);
        // Id 7 is bound to the folder widget provider so that the app widget manager knows it.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).bindAppWidgetId(7, provider);
        ActivityController<ActNewSettings> c = open(7);
        // Leaving the screen is simulated by pausing and then stopping it.
        c.pause().stop();

        // Takes the first ACTION_APPWIDGET_UPDATE broadcast; it must target the folder provider,
        // carry only id 7, and match a registered receiver.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())).findFirst().get();
        assertEquals(provider, sent.getComponent());
        assertArrayEquals(new int[]{7}, sent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent).isEmpty());
        // Stopping also makes the activity finish itself.
        assertTrue(c.get().isFinishing());
    }
}
