/*
 * Robolectric tests that drive the LAYOUT tab in the settings activity for widget WID. Each test
 * opens the activity, selects the third top tab and then a sub-tab, and takes a row's control from
 * the RecyclerView. It then taps the control and checks three things: the preference stored under
 * the key name plus WID, the value the row shows, and the live preview. PreviewTest imports these
 * static helpers. openSettings must run before openLayoutTab, because it installs the watcher that
 * fills the shared topMessages list. Both helpers clear that list, so assertPreviewRefreshing only
 * sees messages from the step under test.
 */
package com.galvizo.launchy.layout;

import static com.galvizo.launchy.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.google.android.material.tabs.TabLayout;
import com.rs.customviews.launchy.CustomLaunchyControl;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** LAYOUT tab of a folder widget's settings. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTabTest {

    /**
     * Widget id sent in the launch intent and appended to every preference key the tests read. For
     * example, the skin key becomes "pref_widget_skin7".
     */
    static final int WID = 7;

    /**
     * Builds the activity through setup() with the widget id extra, then records each text the
     * preview's top message takes.
     */
    static ActNewSettings openSettings() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActNewSettings.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WID);
        ActNewSettings act = Robolectric.buildActivity(ActNewSettings.class, i).setup().get();
        // topMessages is static, so it is emptied before the watcher is attached; texts from an
        // earlier activity must not count.
        topMessages.clear();
        ((TextView) act.findViewById(R.id.txtLivePreviewMessageTop)).addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            // Recording on every change, not just the final text, catches a "Refreshing" that is
            // replaced at once.
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { topMessages.add(s.toString()); }
            @Override public void afterTextChanged(android.text.Editable s) {}
        });
        return act;
    }

    /** The texts the preview's top message took since the last clear (a quick redraw clears "Refreshing" at once). */
    static final java.util.List<String> topMessages = new java.util.ArrayList<>();

    /** Opens the LAYOUT tab, then the sub-tab, and waits for its rows. */
    static RecyclerView openLayoutTab(ActNewSettings act, int subTab) {
        ((TabLayout) act.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        // Idling runs the posted page switch, so the LAYOUT tab's own sub-tabs and pager exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = act.findViewById(R.id.fragment_layout_pager);
        ((TabLayout) act.findViewById(R.id.fragment_layout_tabs)).getTabAt(subTab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The sub-tab's fragment is taken from the pager adapter by the same index used to select
        // the sub-tab.
        Fragment tab = (Fragment) ((com.galvizo.launchy.ui.layout.view.FragLayoutFragmentPager) pager.getAdapter()).getFragmentAt(subTab);
        RecyclerView rv = tab.getView().findViewById(R.id.recycler_view);
        // Both checks are needed, since row() needs laid-out children and an item count alone does
        // not guarantee any.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        // Messages caused by opening the tab are dropped so they cannot satisfy a later
        // assertPreviewRefreshing.
        topMessages.clear();
        return rv;
    }

    /**
     * Scrolls to pos and idles so the holder at that position is laid out;
     * findViewHolderForAdapterPosition returns null otherwise, and this line would throw.
     */
    static CustomLaunchyControl row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.custom_control);
    }

    /**
     * Returns the text of the control's current-value view, such as "1" for the columns row before
     * any click.
     */
    static String value(CustomLaunchyControl c) {
        return ((TextView) c.findViewById(com.rs.customviews.R.id.txtCurrentValue)).getText().toString();
    }

    /**
     * Idling after the click lets posted work, such as preference writes, popups, dialogs and
     * preview redraws, finish before the caller asserts.
     */
    static void click(CustomLaunchyControl c, int id) {
        c.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The preview showed "Refreshing" from the moment a change asked it to redraw. */
    static void assertPreviewRefreshing(ActNewSettings act) {
        // Checks membership in the recorded list, not the current text, and prints the whole list
        // on failure.
        assertTrue("top message: " + topMessages, topMessages.contains(act.getString(R.string.refreshing)));
    }

    /** The preview re-inflates its views: a view not found yet is "not yet". */
    static boolean shown(ActNewSettings act, int id, java.util.function.Predicate<View> test) {
        // Between re-inflations the id can be missing, so null counts as false and waitFor keeps
        // polling.
        View v = act.findViewById(id);
        return v != null && test.test(v);
    }

    /**
     * Can return null while the preview rebuilds, so callers test for null first.
     */
    static android.widget.GridView previewGrid(ActNewSettings act) {
        return act.findViewById(R.id.widgetGrid);
    }

    /**
     * Depth-first search that returns v itself when it matches. Otherwise it returns the first
     * match among the children in child order, or null when nothing under v matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void eachSubTabListsItsRows() {
        ActNewSettings act = openSettings();
        int[] counts = {13, 5, 11, 12};
        String[] firstTitles = {"Export Preset", "Skin", "Size", "X Position"};
        for (int t = 0; t < 4; t++) {
            RecyclerView rv = openLayoutTab(act, t);
            assertEquals(counts[t], rv.getAdapter().getItemCount());
            assertEquals(firstTitles[t], ((TextView) row(rv, 0).findViewById(com.rs.customviews.R.id.txtTitle)).getText().toString());
        }
    }

    @Test
    public void arrowsRowStepsWithinRangeAndCentreResets() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        CustomLaunchyControl columns = row(rv, 5);
        assertEquals("1", value(columns));
        for (int i = 0; i < 10; i++) click(columns, com.rs.customviews.R.id.btnRight);
        assertEquals("8", value(columns));
        assertEquals(8, prefs().getInt("pref_widget_number_columns" + WID, 0));
        assertPreviewRefreshing(act);
        // The preview's grid is re-created, so the test polls until a grid exists that shows 8
        // columns.
        waitFor(() -> previewGrid(act) != null && previewGrid(act).getNumColumns() == 8);
        click(columns, com.rs.customviews.R.id.btnLeft);
        assertEquals(7, prefs().getInt("pref_widget_number_columns" + WID, 0));
        click(columns, com.rs.customviews.R.id.btnCenter);
        assertEquals("1", value(columns));
        assertEquals(1, prefs().getInt("pref_widget_number_columns" + WID, 0));
    }

    /** A holder that showed a popup or colour row, bound again to an arrows row (as after a refresh). */
    @Test
    public void reboundArrowsRowKeepsItsOwnDisplayAndClicks() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The holder is created directly with view type 0 and bound by hand, so one holder can be
        // rebound to several positions in turn.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        CustomLaunchyControl c = holder.itemView.findViewById(R.id.custom_control);
        // Recorded so that assertSame proves the taps below opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Each pair binds a popup or colour row first, then an arrows row; position 5 is the
        // columns row.
        int[][] popupOrColourThenArrows = {{7, 5}, {6, 11}};
        for (int[] p : popupOrColourThenArrows) {
            adapter.bindViewHolder(holder, p[0]);
            adapter.bindViewHolder(holder, p[1]);
            // Digits only means the arrows row's own value replaced the text left from the
            // previous binding.
            assertTrue(value(c).matches("\\d+"));
            click(c, com.rs.customviews.R.id.mainWrapper);
            // A click handler left over from the popup or colour binding would open a popup window
            // or dialog here.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void popupRowStoresChosenMode() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        CustomLaunchyControl visibility = row(rv, 7);
        assertEquals("Show", value(visibility));
        click(visibility, com.rs.customviews.R.id.mainWrapper);
        // The menu entries come from the first ListView found inside the latest popup window's
        // content.
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        int hide = 0;
        assertEquals("Hide", menu.getAdapter().getItem(hide).toString());
        // Passes a null view with position and id both 0; the item listener receives position 0.
        menu.performItemClick(null, hide, hide);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs().getInt("pref_widget_title_visibility_int" + WID, 1));
        assertEquals("Hide", value(visibility));
        assertPreviewRefreshing(act);
        waitFor(() -> shown(act, R.id.layoutTitleHolder, v -> v.getVisibility() == View.GONE));
    }

    @Test
    public void colourRowStoresPickedColour() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        click(row(rv, 12), com.rs.customviews.R.id.mainWrapper);
        Dialog d = ShadowDialog.getLatestDialog();
        ColorPickerView picker = find(d.getWindow().getDecorView(), ColorPickerView.class);
        picker.fireColorListener(0xFF336699, true);
        int picked = picker.getColorEnvelope().getColor();
        // The read default is -1, so the picked colour must differ from it, or a missing key would
        // pass the check below.
        assertNotEquals(-1, picked);
        ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK button posts before the stored colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, prefs().getInt("pref_widget_title_color" + WID, -1));
        assertPreviewRefreshing(act);
    }

    /** Ticks the row's check box in the open list dialog, waits for the list to settle, presses OK. */
    static void pickInListDialog(int position) {
        // Expects the latest dialog to be an android.app.AlertDialog holding listViewDialog;
        // idling lets the list lay out its children first.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.listViewDialog);
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children cover only the visible rows, so the child index is position minus the
        // first visible position. For example, position 3 with row 0 first visible gives child 3.
        CheckBox box = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.checkBoxSelected);
        box.performClick();
        // Waits until exactly one box is ticked, the chosen one. With position 3 and row 0 first,
        // child 3 must be checked and every other child unchecked.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean checked = ((CheckBox) list.getChildAt(i).findViewById(R.id.checkBoxSelected)).isChecked();
                if (checked != (i + list.getFirstVisiblePosition() == position)) return false;
            }
            return true;
        });
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skinDialogsStoreChosenSkinAndRowShowsItsName() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        CustomLaunchyControl skin = row(rv, 2);
        assertEquals("Holo Frame", value(skin));
        click(skin, com.rs.customviews.R.id.mainWrapper);
        pickInListDialog(3);
        assertEquals(3, prefs().getInt("pref_widget_skin" + WID, 0));
        assertEquals("Glass", value(skin));
        assertPreviewRefreshing(act);
        waitFor(() -> shown(act, R.id.layoutWidgetOuterFrame, v -> v.getBackground() != null
                && shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.png_sk03_glass));

        // Switches sub-tab within the same activity; the returned RecyclerView belongs to the new
        // sub-tab's fragment.
        rv = openLayoutTab(act, 1);
        CustomLaunchyControl itemSkin = row(rv, 0);
        click(itemSkin, com.rs.customviews.R.id.mainWrapper);
        pickInListDialog(2);
        assertEquals(2, prefs().getInt("pref_item_skin" + WID, 0));
        assertEquals(com.galvizo.launchy.datatypes.DataSkinItem.getSkinName(2), value(itemSkin));
    }

    @Test
    public void fontDialogStoresChosenFontAndRowShowsItsName() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        CustomLaunchyControl font = row(rv, 10);
        assertEquals("Default", value(font));
        click(font, com.rs.customviews.R.id.mainWrapper);
        pickInListDialog(1);
        assertEquals(1, prefs().getInt("pref_widget_title_font" + WID, 0));
        assertEquals("Android", value(font));
        assertPreviewRefreshing(act);
    }

    @Test
    public void titleTextDialogRefusesEmptyAndStoresGivenTitle() {
        ActNewSettings act = openSettings();
        RecyclerView rv = openLayoutTab(act, 0);
        CustomLaunchyControl title = row(rv, 9);
        click(title, com.rs.customviews.R.id.mainWrapper);
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(d.getWindow().getDecorView(), EditText.class);
        input.setText("");
        assertFalse(d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("My Apps");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My Apps", prefs().getString("pref_widget_title" + WID, null));
        assertEquals("My Apps", value(title));
        assertPreviewRefreshing(act);
    }
}
