/*
 * Checks the FOLDERS tab and the Pro lock of the widget settings screen. It reuses open(), idle()
 * and find() from SettingsScreenTest and waitFor() from the shared test host. Helpers select a
 * tab, wait for its RecyclerView page to fill, scroll a row into view, read its texts and pick a
 * folder row's popup action by index. The tests assign folder 3 to widget 7 and see its item under
 * ITEMS, rename folder 5 through a dialog that disables saving an empty name, and compare the
 * locked and paid states of the Export Preset row and its purchase dialog.
 */
package com.galvizo.launchy.settings;

import static com.galvizo.launchy.TestHost.waitFor;
import static com.galvizo.launchy.settings.SettingsScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.activity.settings.view.FragmentAdapter;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.ui.layout.view.FragLayoutFragmentPager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** FOLDERS tab and the Pro lock with its purchase dialog. */
@RunWith(RobolectricTestRunner.class)
public class FoldersAndProTest {

    /** Selects a settings tab and waits for the list in its page to show rows. */
    static RecyclerView tab(ActNewSettings act, int position) {
        ((TabLayout) act.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        idle();
        // Tab and page indexes match, so the pager adapter is asked for the fragment at the same
        // position.
        FragmentAdapter pages = (FragmentAdapter) ((ViewPager) act.findViewById(R.id.fragment_pager)).getAdapter();
        return list(((Fragment) pages.getFragmentAt(position)).getView());
    }

    static RecyclerView list(View page) {
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // Waits until the adapter has data and rows have been laid out.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    static View row(RecyclerView rv, int pos) {
        // Scrolling first makes sure a view holder exists, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void folderMenu(RecyclerView folders, int pos, int item) {
        // The more button opens a popup whose ListView lists the folder actions; in these tests
        // index 0 assigns the folder and index 1 renames it.
        row(folders, pos).findViewById(R.id.imgBtnMore).performClick();
        idle();
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        menu.performItemClick(null, item, item);
        idle();
    }

    @Test
    public void assigningFolder3ShowsItsItems() {
        LaunchyDisplayItem news = new LaunchyDisplayItem();
        news.setType(4); // a shortcut brings its own icon: nothing is fetched
        news.setTitle("News");
        news.setIntentStr("#Intent;action=android.intent.action.VIEW;end");
        news.setBitmapIcon(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        // The item is stored in folder 3 before the screen opens, so the first load already counts
        // it.
        Global.S.getDataHelpers().getDbHelper().insertItems(3, List.of(news));

        ActNewSettings act = open(7).get();
        RecyclerView folders = tab(act, 0);
        // Thirty folder rows are listed; row index 2 is folder 3, named Launchy 3 and counting its
        // one item.
        assertEquals(30, folders.getAdapter().getItemCount());
        assertEquals("Launchy 3", text(row(folders, 2), R.id.txtItemName));
        assertEquals("1 items", text(row(folders, 2), R.id.txtItemType));

        // Action 0 on row 2 makes folder 3 both widget 7's folder and the active folder.
        folderMenu(folders, 2, 0);
        assertEquals(3, Global.S.getRepoPrefs().getLaunchyNumberForAppWidgetId(7));
        assertEquals(3, Global.S.getRepoPrefs().getActiveLaunchyNumber());
        // the preview draws the widget from the assets the home-screen widget uses
        waitFor(() -> {
            android.widget.GridView grid = act.findViewById(R.id.widgetGrid);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
        });
        // ITEMS now lists folder 3's single item.
        RecyclerView items = tab(act, 1);
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("News", text(row(items, 0), R.id.txtItemName));
    }

    @Test
    public void renameRefusesEmptyNameAndShowsNewName() {
        ActNewSettings act = open(7).get();
        RecyclerView folders = tab(act, 0);
        // Action 1 on row 4 opens the rename dialog for folder 5, since row indexes start at
        // folder 1.
        folderMenu(folders, 4, 1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(d.getWindow().getDecorView(), EditText.class);
        input.setText("");
        // An empty name disables the positive button, so an empty name cannot be saved.
        assertFalse(d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("Work");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row text is polled because the list refreshes asynchronously after the rename.
        waitFor(() -> "Work".equals(text(row(folders, 4), R.id.txtItemName)));
        assertEquals("Work", Global.S.getRepoFolders().getLaunchyFolderName(5));
    }

    /** Row 0 of the LAYOUT tab's WIDGET sub-tab: "Export Preset", a Pro row. */
    static View exportPresetRow(ActNewSettings act) {
        ((TabLayout) act.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        idle();
        ViewPager sub = act.findViewById(R.id.fragment_layout_pager);
        // Sub-page 0 of the layout pager holds the WIDGET list, and the export row is its first
        // row.
        return row(list(((Fragment) ((FragLayoutFragmentPager) sub.getAdapter()).getFragmentAt(0)).getView()), 0);
    }

    static DialogFragment purchaseDialog(ActNewSettings act) {
        idle();
        // Returns null when no purchase dialog fragment is attached under this tag.
        return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("LaunchyProPurchaseFragment");
    }

    @Test
    public void startStoresNotProLockedRowAndGetProOpenPurchaseThatEndsUnpaid() {
        // The paid flag is preset to true, but opening the screen overwrites it with false, so the
        // screen starts unpaid.
        Global.S.getRepoPrefs().setBillingLastStatus(true);
        ActNewSettings act = open(7).get();
        assertFalse(Global.S.getRepoPrefs().getBillingLastStatus());

        View proRow = exportPresetRow(act);
        assertEquals("Launchy Pro", text(proRow, com.rs.customviews.R.id.txtCurrentValue));
        proRow.findViewById(com.rs.customviews.R.id.mainWrapper).performClick();
        DialogFragment dialog = purchaseDialog(act);
        // No price is available, so the price text shows the unavailable message.
        assertEquals("Upgrade not available right now. Please try again later.",
                text(dialog.getView(), R.id.txtPrice));
        dialog.getView().findViewById(R.id.btnPurchase).performClick();
        idle();
        // The purchase fails with a toast, and the stored status stays unpaid.
        assertEquals("The purchase could not be completed", ShadowToast.getTextOfLatestToast());
        assertFalse(Global.S.getRepoPrefs().getBillingLastStatus());
        dialog.dismiss();
        idle();

        View getPro = act.findViewById(R.id.btnGetPro);
        // While unpaid, the Get Pro button is visible and opens the same purchase dialog.
        assertEquals(View.VISIBLE, getPro.getVisibility());
        getPro.performClick();
        assertNotNull(purchaseDialog(act));
    }

    @Test
    public void paidSetByTestUnlocksProRows() {
        ActNewSettings act = open(7).get();
        // The paid flag is set after start, so updatePreviewAndFragments is needed for the rows to
        // read it again.
        Global.S.getRepoPrefs().setBillingLastStatus(true);
        act.updatePreviewAndFragments();
        View proRow = exportPresetRow(act);
        // Once unlocked, the row shows "..." instead of the Pro label.
        assertEquals("...", text(proRow, com.rs.customviews.R.id.txtCurrentValue));
        proRow.findViewById(com.rs.customviews.R.id.mainWrapper).performClick();
        idle();
        // A click on the unlocked row goes straight to the create-document request, with no
        // purchase dialog.
        assertNull(purchaseDialog(act));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(act).getNextStartedActivity().getAction());
    }
}
