/*
 * Drives the folder widget end to end under Robolectric: setUp seeds folder 1 with three items,
 * and each test binds widget ids to FolderWidgetProvider, sends it an update, delete or
 * maintenance broadcast, and checks the views held by the shadow AppWidgetManager, the cache
 * directory or the database. update() and cells() are the shared path: update waits until every
 * bound id has a view, and cells lays that view out so its grid creates children. Click tests tap
 * through GridView item clicks and read the started activity from the shadow application,
 * advancing the main looper by set amounts where timing matters. One test calls ThreadManager
 * directly, with a job that blocks on a latch.
 */
package com.galvizo.launchy.widget;

import static com.galvizo.launchy.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RemoteViewsService;

import androidx.preference.PreferenceManager;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.ActMain;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.helpers.DbHelper;
import com.galvizo.launchy.util.PrefVal;
import com.galvizo.launchy.widget.presenter.MaintenanceJobIntentService;
import com.galvizo.launchy.widget.view.folder.FolderWidgetRemoteViewService;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.rs.commons.base.threads.TaskInfo;
import com.rs.commons.base.threads.TaskLatch;
import com.rs.commons.base.threads.TaskMode;
import com.rs.commons.base.threads.ThreadManager;
import com.rs.commons.base.threads.ThreadManagerType;
import com.rs.commons.base.util.BitmapToolsRs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** The folder widget through FolderWidgetProvider broadcasts, hosted by Robolectric's AppWidgetManager. */
@RunWith(RobolectricTestRunner.class)
public class FolderWidgetTest {

    Application app;
    DbHelper db;
    /**
     * Set in setUp before each test; provider is the component that every broadcast in these tests
     * is addressed to.
     */
    ComponentName provider;

    /** Folder 1 (every widget's default) holds an app, a contact and a bookmark. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = Global.S.getDataHelpers().getDbHelper();
        // Order matters to the tests: index 0 is the app item, whose intent is this package's
        // name, and index 2 is the bookmark of type 3.
        db.insertItems(1, Arrays.asList(item(1, "Launchy", app.getPackageName()),
                item(2, "Ann", "5551234"), item(3, "Example", "example.com")));
        provider = new ComponentName(app, FolderWidgetProvider.class);
        // Robolectric also hands an explicit broadcast to other receivers whose filter matches
        // (the call-log provider's APPWIDGET_UPDATE); the system does not.
        shadowOf(app).getRegisteredReceivers().stream().map(w -> w.broadcastReceiver)
                .filter(r -> r instanceof CallLogWidgetProvider).forEach(app::unregisterReceiver);
    }

    /**
     * Each item gets a blank 48x48 ARGB bitmap as its icon bytes, so every cell has an image to
     * show, which cells() then asserts.
     */
    static LaunchyDbItem item(int type, String title, String intent) {
        LaunchyDbItem i = new LaunchyDbItem();
        i.setType(type);
        i.setTitle(title);
        i.setIntentStr(intent);
        i.setByteArrayBitmapIcon(BitmapToolsRs.convertBitmapToByteArray(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        return i;
    }

    /** Places the widgets on the host, sends the system's update broadcast, waits for their views. */
    View[] update(int... ids) {
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        // Each id is bound to the provider on the shadow manager before the broadcast, as a host
        // would place the widget.
        for (int id : ids) shadowOf(awm).bindAppWidgetId(id, provider);
        // The component makes the broadcast explicit, and all ids travel in one intent, as the
        // system sends them.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        // The views can arrive after sendBroadcast returns, so this polls until every id has one;
        // reading them at once could give null.
        waitFor(() -> Arrays.stream(ids).allMatch(id -> shadowOf(awm).getViewFor(id) != null));
        // Views come back in the order of ids, so update(12, 1)[1] is widget 1.
        return Arrays.stream(ids).mapToObj(id -> shadowOf(awm).getViewFor(id)).toArray(View[]::new);
    }

    /** Lays the widget out as a host shows it; returns the grid's cells, each asserted to show its item image. */
    static View[] cells(View widget) {
        // A GridView adds its child views only during layout, so before measure and layout
        // getChildCount would be 0.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 1000);
        GridView grid = widget.findViewById(R.id.widgetGrid);
        View[] cells = new View[grid.getChildCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = grid.getChildAt(i);
            // A cell whose image did not load fails here, inside the helper, before the caller
            // counts cells.
            assertNotNull(((ImageView) cells[i].findViewById(R.id.imageViewItem)).getDrawable());
        }
        return cells;
    }

    /**
     * Bare file names in the cache directory; tests pick out a widget's files by name prefix.
     */
    List<String> cacheFiles() {
        return Arrays.asList(app.getCacheDir().list());
    }

    @Test
    public void updateShowsItemsTitleAndSettingsSquare() {
        View widget = update(1)[0];
        assertEquals(3, cells(widget).length);
        assertNotNull(((ImageView) widget.findViewById(R.id.imageViewWidgetTitle)).getDrawable());
        // The title image is cached as WID<id>TITLE.png, the name the removal test also matches.
        assertTrue(cacheFiles().contains("WID1TITLE.png"));

        widget.findViewById(R.id.settingsButtonView).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(ActNewSettings.class.getName(), settings.getComponent().getClassName());
        // The default of 0 means a missing extra fails this check, since id 1 is expected.
        assertEquals(1, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    /** Below API 31 the grid is served by FolderWidgetRemoteViewService from the same cached images. */
    @Test
    public void remoteViewServiceServesTheItemCells() {
        // Runs first so the item images are already cached when the service reads them.
        update(1);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(FolderWidgetRemoteViewService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
        factory.onCreate();
        // Called after onCreate and before getCount, in the order a host uses.
        factory.onDataSetChanged();
        assertEquals(3, factory.getCount());
        // Position 2 is the bookmark, the last of the three; apply inflates the RemoteViews into a
        // view with no parent.
        View cell = factory.getViewAt(2).apply(app, null);
        assertNotNull(((ImageView) cell.findViewById(R.id.imageViewItem)).getDrawable());
    }

    /** Refreshing widget 1 must not stop the refresh of widget 12 started just before it. */
    @Test
    public void widgets12And1RefreshedTogetherBothGetTheirItems() {
        // Both ids go in one APPWIDGET_UPDATE broadcast, 12 listed first; checking each view's
        // cell count catches a widget left empty.
        for (View widget : update(12, 1)) assertEquals(3, cells(widget).length);
    }

    /** The widget jobs run on ThreadManager: a job discarded while one of its type runs is let go at once. */
    @Test
    public void discardedJobCountsDownItsLatchAndCanBeSubmittedAgain() {
        // release holds the first job inside run() until the test lets it go; the second job's
        // latch is already at zero, so it would return at once if run.
        CountDownLatch release = new CountDownLatch(1);
        Job running = new Waiting(release), discarded = new Waiting(new CountDownLatch(0));
        // Every submission gets a TaskInfo built from the same arguments, so the second matches
        // the first while that one is still running.
        Supplier<TaskInfo> discard = () -> TaskInfo.newInstance(TaskMode.DISCARD_IF_ALREADY_EXISTS, "WAIT", "1");
        ThreadManager.INSTANCE.runJob(running, ThreadManagerType.MULTI, discard.get(), null);
        TaskLatch latch = new TaskLatch(1, null);
        ThreadManager.INSTANCE.runJob(discarded, ThreadManagerType.MULTI, discard.get(), null, latch);
        // A count of 0 right after runJob shows the discard path released the latch synchronously
        // instead of leaving a waiter blocked.
        assertEquals(0, latch.getCount());
        release.countDown();
        // A null task id is taken as the sign that the job has finished; without waiting, the next
        // submit could be discarded again.
        waitFor(() -> running.getTaskId() == null);
        // Same TaskInfo with nothing of its kind running, so the once-discarded job object must
        // run and finish this time.
        ThreadManager.INSTANCE.runJob(discarded, ThreadManagerType.MULTI, discard.get(), null);
        waitFor(() -> discarded.getTaskId() == null);
    }

    /**
     * Blocks in run() until its latch reaches zero; given a latch already at zero, it ends at
     * once.
     */
    static class Waiting extends JobBase implements Job {
        final CountDownLatch go;
        Waiting(CountDownLatch go) { this.go = go; }
        @Override public void run() throws Exception { go.await(); }
    }

    @Test
    public void tapOnAppItemStartsItAndCountsTheClick() {
        // Cell 0 shows the app item, whose intent names this package.
        View cell = cells(update(1)[0])[0];
        GridView grid = (GridView) cell.getParent();
        grid.performItemClick(cell, 0, grid.getItemIdAtPosition(0));
        // The click count is written asynchronously, so this polls for it; index 0 is the app
        // item, as in setUp.
        waitFor(() -> db.getItems(1, false, false, null).get(0).getClickCount() == 1);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), started.getComponent().getClassName());
    }

    /** Double tap to edit on (550 ms): two taps open widget 1's settings and count nothing, one tap opens its item after the interval. */
    @Test
    public void doubleTapOpensSettingsSingleTapOpensItemAfterTheInterval() {
        // commit rather than apply, so both prefs are written before the widget is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PrefVal.pref_double_tap_to_edit, true)
                .putInt(PrefVal.pref_double_tap_interval, 550).commit();
        View cell = cells(update(1)[0])[0];
        GridView grid = (GridView) cell.getParent();
        grid.performItemClick(cell, 0, grid.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second tap comes 300 ms after the first, inside the 550 ms interval, so the two make
        // a double tap.
        grid.performItemClick(cell, 0, grid.getItemIdAtPosition(0));
        // A further 1000 ms runs well past the interval, so any single-tap launch still pending
        // would have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(ActNewSettings.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Nothing else started, so neither tap opened the item.
        assertNull(shadowOf(app).getNextStartedActivity());

        grid.performItemClick(cell, 0, grid.getItemIdAtPosition(0));
        // 500 ms after a lone tap, still under 550: the item must not have opened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).getNextStartedActivity());
        // 500 + 50 reaches the 550 ms interval, so the item opens now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> db.getItems(1, false, false, null).get(0).getClickCount() > 0);
        // Exactly 1: the double tap added nothing to the count, and the single tap added one.
        assertEquals(1, (int) db.getItems(1, false, false, null).get(0).getClickCount());
    }

    /** Removing widget 1 deletes its files only, not those of widget 12. */
    @Test
    public void removalDeletesOnlyThatWidgetsFiles() {
        update(1, 12);
        // Snapshot taken before the delete, so the later check compares against files that
        // existed.
        List<String> of12 = cacheFiles().stream().filter(n -> n.startsWith("WID12")).collect(Collectors.toList());
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
        // Runs the main-looper work queued by the broadcast, so the deletion is done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, of12.size()); // three items and the title
        assertTrue(cacheFiles().containsAll(of12));
        // Widget 1's files are matched by WID1ROW and WID1TITLE, because a bare WID1 prefix would
        // also match every WID12 file.
        assertTrue(cacheFiles().stream().noneMatch(n -> n.startsWith("WID1ROW") || n.startsWith("WID1TITLE")));
    }

    /** A deleted item (type * 10, as the items screen marks it) is purged by the maintenance event. */
    @Test
    public void maintenanceEventPurgesDeletedRows() throws Exception {
        LaunchyDbItem bookmark = db.getItems(1, false, false, null).get(2);
        // Type 3 times 10 gives 30.
        bookmark.setType(30);
        db.updateItem(bookmark);

        app.sendBroadcast(new Intent(FolderWidgetProvider.EVENT_DB_MAINTENANCE).setComponent(provider));
        shadowOf(Looper.getMainLooper()).idle();
        // JobScheduler holds the work for the service; run it as the system would.
        JobScheduler js = app.getSystemService(JobScheduler.class);
        // The event must leave a job for MaintenanceJobIntentService in JobScheduler.
        assertTrue(js.getAllPendingJobs().stream().anyMatch(
                j -> j.getService().getClassName().equals(MaintenanceJobIntentService.class.getName())));
        MaintenanceJobIntentService service = Robolectric.buildService(MaintenanceJobIntentService.class).create().get();
        // onHandleWork is protected on the androidx JobIntentService, so it is reached by
        // reflection on that class and invoked on the built service with the same action.
        Method work = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(FolderWidgetProvider.EVENT_DB_MAINTENANCE));

        // Three rows before, the bookmark purged: 2 remain.
        assertEquals(2, db.getItems(1, false, true, null).size());
    }
}
