/*
 * Robolectric tests of the ITEMS tab, the second tab of ActNewSettings, for widget 71 mapped to
 * folder 5. Before each test three items are written straight into the database, and afterwards
 * the adapter's entries are checked against the rows that DbHelper reads back. Helpers open the
 * screen, click popup menu entries by item id, answer file pickers with recorded activity results,
 * and find rows, texts and edit fields in the view tree. The controller is static, so a test can
 * recreate the screen. After each test the teardown waits until no thread is running a
 * TaskRunnable.
 */
package com.galvizo.launchy.items;

import static com.galvizo.launchy.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.helpers.db.DataProvider;
import com.galvizo.launchy.ui.items.view.FragItemsNew;
import com.google.android.material.tabs.TabLayout;
import com.rs.commons.base.threads.TaskRunnable;
import com.rs.commons.base.util.BitmapToolsRs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** ITEMS tab of a folder widget's settings, against the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // room for the preview and three rows
public class ItemsTabTest {
    /**
     * Folder 5 belongs to widget 71; the export test adds widget 72 on folder 6.
     */
    private static final int WIDGET = 71, FOLDER = 5;
    /**
     * open() stores the controller here, so that recreating the screen acts on the one last
     * opened.
     */
    private static ActivityController<ActNewSettings> screen;
    private ActNewSettings act;

    @Before
    public void openItemsTab() {
        // The screen is opened by widget id, so the widget-to-folder link has to exist before
        // open.
        Global.S.getRepoPrefs().setLaunchyNumberForAppWidgetId(WIDGET, FOLDER);
        // Beta (type 1, 3 clicks), Alpha (type 3, 9 clicks), Carl (type 2, 5 clicks), in this
        // order; the list, sort and undo expectations all rely on these values.
        Global.S.getDataHelpers().getDbHelper().insertItems(FOLDER, Arrays.asList(
                item("Beta", 1, "org.beta", 3), item("Alpha", 3, "http://alpha.org", 9), item("Carl", 2, "555", 5)));
        act = open(WIDGET);
        // The adapter fills in after background loading, so the test waits until all three rows
        // are there.
        waitFor(() -> titles(act).size() == 3);
    }

    /** A job still running when the test ends would reach the next test's content provider. */
    @After
    public void letJobsFinish() {
        // Scans every live thread's stack for a TaskRunnable frame and idles the main looper until
        // none is left.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(TaskRunnable.class.getName()))));
    }

    @Test
    public void listsTheFolderItems() {
        // Rows keep the order they were inserted in.
        assertEquals(Arrays.asList("Beta", "Alpha", "Carl"), titles(act));
        View row = row(1);
        assertEquals("Alpha", text(row, R.id.txtItemName));
        assertEquals("Bookmark", text(row, R.id.txtItemType));
        // Alpha, stored as type 3, shows as Bookmark with its 9 clicks.
        assertEquals(", 9 clicks", text(row, R.id.txtClickCount));
    }

    @Test
    public void addsTwoAppsAndABookmark() {
        // Adds one launcher app to the package manager; the picker may list others too, so the
        // first two rows are taken whatever they are, with their titles recorded.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "org.example.notes";
        ri.activityInfo.name = "org.example.notes.Main";
        ri.nonLocalizedLabel = "Notes";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        popup(R.id.imgBtnAddItem, R.id.add_item_application);
        Fragment dialog = act.getSupportFragmentManager().findFragmentByTag("FragDialogAddItem");
        RecyclerView apps = dialog.getView().findViewById(R.id.recycler_view);
        // Row 1 is bound only once at least two apps have loaded.
        waitFor(() -> apps.findViewHolderForAdapterPosition(1) != null);
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View r = apps.findViewHolderForAdapterPosition(i).itemView;
            picked.add(text(r, R.id.txtItemName));
            // Tapping the card wrapper selects that app for the batch add.
            r.findViewById(R.id.layoutCardWrapper).performClick();
        }
        dialog.getView().findViewById(R.id.imgBtnAddSelected).performClick();
        waitFor(() -> titles(act).size() == 5);
        // The picked apps are appended after the three seeded rows, in the order they were picked.
        assertEquals(picked, dbTitles(FOLDER).subList(3, 5));

        popup(R.id.imgBtnAddItem, R.id.add_item_bookmark);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.editTextTitle)).setText("News");
        ((EditText) d.findViewById(R.id.editTextAddress)).setText("https://news.example.org");
        // button1 is the dialog's positive button.
        d.findViewById(android.R.id.button1).performClick();
        waitFor(() -> titles(act).size() == 6);
        LaunchyDbItem b = db(FOLDER).get(5);
        // The bookmark is stored as type 3, with the address exactly as typed.
        assertEquals(Arrays.asList("News", 3, "https://news.example.org"), Arrays.asList(b.getTitle(), b.getType(), b.getIntentStr()));
        // the add dialog lent the action bar to its own toolbar; the host's tabs title it again
        ((TabLayout) act.findViewById(R.id.sliding_tabs)).getTabAt(0).select();
        // Selecting the first tab must give the toolbar its Folders subtitle back.
        waitFor(() -> "Folders".contentEquals(((Toolbar) act.findViewById(R.id.toolbar)).getSubtitle()));
    }

    @Test
    public void editsTitleAndValue() {
        // Row 1 is Alpha, the bookmark.
        row(1).findViewById(R.id.btnEditTitle).performClick();
        idle();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<EditText> fields = new ArrayList<>();
        collect(d, fields);
        // The fields are collected in view-tree order; the test treats the first as the title and
        // the second as the value.
        fields.get(0).setText("");
        assertFalse(d.findViewById(android.R.id.button1).isEnabled());
        fields.get(1).setText("http://alpha.example");
        // OK stays disabled while the title is empty, even after a valid value is entered.
        assertFalse(d.findViewById(android.R.id.button1).isEnabled()); // the title is still empty
        fields.get(0).setText("Alpha news");
        d.findViewById(android.R.id.button1).performClick();
        // The row's text changes only after the list reloads from the database.
        waitFor(() -> "Alpha news".equals(text(row(1), R.id.txtItemName))); // shown after the reload
        assertEquals("Alpha news", db(FOLDER).get(1).getTitle());
        assertEquals("http://alpha.example", db(FOLDER).get(1).getIntentStr());
    }

    @Test
    public void deletesARowAndUndoesIt() {
        // The button is kept so the removed row's view can be tapped a second time.
        View delete = row(0).findViewById(R.id.btnDeleteItem);
        delete.performClick();
        waitFor(() -> titles(act).size() == 2);
        // The stale view must not remove any other row: the database still holds exactly Alpha and
        // Carl.
        delete.performClick(); // a second tap on the removed row does nothing
        assertEquals(Arrays.asList("Alpha", "Carl"), dbTitles(FOLDER));
        undo();
        waitFor(() -> titles(act).size() == 3);
        assertEquals(Arrays.asList("Beta", "Alpha", "Carl"), titles(act));
        // Undo puts Beta back at position 0 with its type 1.
        assertEquals(Integer.valueOf(1), db(FOLDER).get(0).getType());
    }

    @Test
    public void deletesAllItemsAndEmptiesTheList() {
        // Delete-all goes through the more-actions menu and a confirmation dialog.
        popup(R.id.imgBtnMoreActions, R.id.delete_all_items);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> titles(act).isEmpty());
        assertTrue(dbTitles(FOLDER).isEmpty());
        // An empty folder shows the hint message in place of rows.
        assertEquals("Click the + button to start adding items to this launchy!",
                text(frag(act).getView(), R.id.txtMessage));
    }

    @Test
    public void deleteAllConfirmationClosesWhenTheScreenIsRecreated() {
        // The confirmation is open while the screen is recreated; it must not come back, and the
        // menu must still work on the new activity.
        popup(R.id.imgBtnMoreActions, R.id.delete_all_items);
        screen.recreate();
        act = screen.get();
        idle();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("SimpleDialogFragment"));
        popup(R.id.imgBtnMoreActions, R.id.delete_all_items);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> dbTitles(FOLDER).isEmpty());
    }

    @Test
    public void undoAfterTheListShrankPutsTheRowAtTheEnd() {
        // Carl is removed from position 2, then delete-all empties the list; undo then brings back
        // only Carl, appended at the end, and delete-all stays done.
        row(2).findViewById(R.id.btnDeleteItem).performClick();
        waitFor(() -> titles(act).size() == 2);
        popup(R.id.imgBtnMoreActions, R.id.delete_all_items);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> titles(act).isEmpty());
        undo();
        waitFor(() -> !titles(act).isEmpty());
        assertEquals(Arrays.asList("Carl"), titles(act));
        assertEquals(Arrays.asList("Carl"), dbTitles(FOLDER));
    }

    @Test
    public void sortsInEachOrder() {
        // Menu ids and expected orders are paired by index; by clicks Beta 3, Carl 5 and Alpha 9
        // give "Beta Carl Alpha" ascending and "Alpha Carl Beta" descending.
        int[] ids = {R.id.sort_items_a_z, R.id.sort_items_z_a,
                R.id.sort_items_click_count_ascending, R.id.sort_items_click_count_descending};
        String[] expected = {"Alpha Beta Carl", "Carl Beta Alpha", "Beta Carl Alpha", "Alpha Carl Beta"};
        for (int i = 0; i < ids.length; i++) {
            popup(R.id.imgBtnSortItems, ids[i]);
            List<String> want = Arrays.asList(expected[i].split(" "));
            // Waits for the database order first, then requires the adapter to show the same
            // order.
            waitFor(() -> want.equals(dbTitles(FOLDER)));
            assertEquals(want, titles(act));
        }
    }

    @Test
    public void dragMovesARowDown() {
        RecyclerView rv = frag(act).getView().findViewById(R.id.recycler_view);
        View first = row(0), handle = first.findViewById(R.id.imgDragHandle);
        int[] rvAt = new int[2], hAt = new int[2];
        rv.getLocationInWindow(rvAt);
        handle.getLocationInWindow(hAt);
        // The centre of row 0's drag handle, in coordinates relative to the RecyclerView that
        // receives the events.
        float x = hAt[0] - rvAt[0] + handle.getWidth() / 2f, y = hAt[1] - rvAt[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves of half a row each, then a release 1.5 rows below the start, drag Beta past
        // Alpha.
        for (int i = 1; i <= 3; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 0.5f * i, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 4, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f, 0));
        // Beta moves from 0 to 1, so Alpha is now first in both the database and the list.
        waitFor(() -> dbTitles(FOLDER).get(0).equals("Alpha"));
        assertEquals(Arrays.asList("Alpha", "Beta", "Carl"), titles(act));
        assertEquals(Arrays.asList("Alpha", "Beta", "Carl"), dbTitles(FOLDER));
    }

    @Test
    public void restoresOriginalIcons() {
        ContentValues v = new ContentValues();
        // Beta's icon is replaced with a 9-px PNG through the content provider, so that it differs
        // from what the seeding wrote.
        v.put("icon", png(9));
        act.getContentResolver().update(DataProvider.CONTENT_URI, v, "title = ?", new String[]{"Beta"});
        popup(R.id.imgBtnMoreActions, R.id.apply_icon_pack);
        ListView packs = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDialog);
        waitFor(() -> packs.getChildCount() > 0);
        assertEquals("Default", text(packs.getChildAt(0), R.id.txtItemTitle));
        // The checkbox marks the pack on a thread of its own, so OK is pressed only after the
        // adapter has reported a change.
        AtomicBoolean marked = new AtomicBoolean(); // the row is marked on a thread of its own
        packs.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                marked.set(true);
            }
        });
        packs.getChildAt(0).findViewById(R.id.checkBoxSelected).performClick();
        waitFor(marked::get);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // After applying Default, Beta's icon column must equal its genlabel column again.
        waitFor(() -> {
            try (Cursor c = act.getContentResolver().query(DataProvider.CONTENT_URI, new String[]{"icon", "genlabel"},
                    "title = ?", new String[]{"Beta"}, null)) {
                c.moveToFirst();
                return Arrays.equals(c.getBlob(0), c.getBlob(1));
            }
        });
    }

    @Test
    public void exportsAndImportsIntoAnotherFolder() throws Exception {
        File file = File.createTempFile("folder", "-items.json");
        // A documents-provider URI whose output stream Robolectric's resolver sends to the
        // temporary file.
        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/items.json");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(doc, new FileOutputStream(file));
        popup(R.id.imgBtnMoreActions, R.id.export_launchy_items);
        // Answers the export's file picker with that URI.
        pickFile(act, doc);
        waitFor(() -> "Items exported successfully".equals(ShadowToast.getTextOfLatestToast()));
        Global.S.getRepoPrefs().setLaunchyNumberForAppWidgetId(72, 6);
        // A second screen for widget 72 on folder 6; act is reassigned so that popup() acts on
        // this screen.
        ActNewSettings other = act = open(72);
        popup(R.id.imgBtnMoreActions, R.id.import_launchy_items);
        // The import reads the file written by the export through a file URI.
        pickFile(other, Uri.fromFile(file));
        waitFor(() -> titles(other).size() == 3);
        assertEquals(Arrays.asList("Beta", "Alpha", "Carl"), dbTitles(6));
        // Click counts survive export and import: Alpha still has 9.
        assertEquals(Integer.valueOf(9), db(6).get(1).getClickCount());
        // After the import, folder 6 is expected to carry the name Launchy 5.
        assertEquals("Launchy 5", Global.S.getRepoFolders().getLaunchyFolderName(6));
    }

    /**
     * Builds and sets up ActNewSettings for the widget, idles, then selects tab index 1, the items
     * tab.
     */
    private static ActNewSettings open(int widget) {
        screen = Robolectric.buildActivity(ActNewSettings.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
        ActNewSettings a = screen.setup().get();
        idle();
        ((TabLayout) a.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        return a;
    }

    private static void pickFile(ActNewSettings a, Uri file) {
        // Takes the picker intent that the menu action started for a result, and answers it with
        // RESULT_OK and the given URI as data.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
    }

    /**
     * Clicks a button on the items fragment, finds the ListView inside the latest popup window,
     * and clicks the entry whose MenuItem id matches; it idles before and after so the popup
     * exists and the action runs.
     */
    private void popup(int button, int item) {
        frag(act).getView().findViewById(button).performClick();
        idle();
        ListView menu = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                // A null view is passed; the position is used as the row id as well.
                menu.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * Idles first so that the snackbar is showing, then presses its action inside the fragment's
     * view.
     */
    private void undo() {
        idle();
        frag(act).getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    private View row(int pos) {
        RecyclerView rv = frag(act).getView().findViewById(R.id.recycler_view);
        // Waits until that adapter position has a bound view holder.
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static FragItemsNew frag(ActNewSettings a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragItemsNew) return (FragItemsNew) f;
        }
        // Null while no items fragment is attached.
        return null;
    }

    private static List<String> titles(ActNewSettings a) {
        List<String> t = new ArrayList<>();
        // Returns an empty list while the fragment or its view is missing, so polling waits never
        // throw.
        if (frag(a) != null && frag(a).getView() != null) {
            for (LaunchyDisplayItem i : frag(a).getAdapterEntries()) t.add(i.getTitle());
        }
        return t;
    }

    private static List<LaunchyDbItem> db(int folder) {
        return Global.S.getDataHelpers().getDbHelper().getItems(folder, false, false, null);
    }

    private static List<String> dbTitles(int folder) {
        List<String> t = new ArrayList<>();
        for (LaunchyDbItem i : db(folder)) t.add(i.getTitle());
        return t;
    }

    private static LaunchyDbItem item(String title, int type, String intent, int clicks) {
        LaunchyDbItem i = new LaunchyDbItem();
        i.setTitle(title);
        i.setType(type);
        i.setIntentStr(intent);
        i.setClickCount(clicks);
        // The icon's side equals the title length, so Beta gets a 4×4 PNG.
        i.setByteArrayBitmapIcon(png(title.length()));
        return i;
    }

    private static byte[] png(int size) {
        return BitmapToolsRs.convertBitmapToByteArray(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first view of the given type; null if none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Collects every EditText in view-tree order, nested ones included.
     */
    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
