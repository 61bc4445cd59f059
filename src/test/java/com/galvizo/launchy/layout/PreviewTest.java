/*
 * Robolectric tests of the live preview in the settings activity for widget WID. They reuse
 * LayoutTabTest's helpers and the topMessages list through a static import. Before each test,
 * three items typed 3, named Mail, Maps and News, are inserted with blank 8 by 8 icons. The first
 * test expects the preview grid to show three cells, the title image, and a new grid after a
 * manual refresh. The second checks that the height and width buttons step by 20 px and that
 * height growth stops at a cap.
 */
package com.galvizo.launchy.layout;

import static com.galvizo.launchy.TestHost.waitFor;
import static com.galvizo.launchy.layout.LayoutTabTest.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.model.Global;
import com.rs.commons.base.util.BitmapToolsRs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Live preview on top of a folder widget's settings. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void folderWithThreeItems() {
        List<LaunchyDbItem> items = new ArrayList<>();
        for (String t : new String[]{"Mail", "Maps", "News"}) {
            LaunchyDbItem i = new LaunchyDbItem();
            i.setTitle(t);
            i.setType(3);
            i.setIntentStr("https://" + t + ".example");
            i.setByteArrayBitmapIcon(BitmapToolsRs.convertBitmapToByteArray(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            items.add(i);
        }
        // The items are inserted under number 1; the three-cell checks below rely on the preview
        // reading these rows.
        Global.S.getDataHelpers().getDbHelper().insertItems(1, items);
    }

    @Test
    public void showsOneCellPerItemAndTheTitleAndRefreshes() {
        ActNewSettings act = openSettings();
        // The preview loads in the background, so the test polls until the grid exists and its
        // adapter holds three cells.
        waitFor(() -> previewGrid(act) != null && previewGrid(act).getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, act.findViewById(R.id.layoutTitleHolder).getVisibility());
        // The title is shown as an image, so a BitmapDrawable there means the title was rendered
        // into a bitmap.
        assertTrue(((ImageView) act.findViewById(R.id.imageViewWidgetTitle)).getDrawable() instanceof BitmapDrawable);
        // Kept so the check after the refresh can require a different grid instance.
        View oldGrid = previewGrid(act);
        // The preview's first load may already have shown "Refreshing", so the record is cleared
        // before the button tap.
        topMessages.clear();
        act.findViewById(R.id.btnManualRefresh).performClick();
        assertPreviewRefreshing(act);
        // A grid that differs from the old one, still with three cells, proves the refresh
        // re-inflated the preview.
        waitFor(() -> shown(act, R.id.widgetGrid, g -> g != oldGrid && ((android.widget.GridView) g).getAdapter().getCount() == 3));
    }

    @Test
    public void sizeButtonsChangeTheStoredSizeWithinTheCap() {
        ActNewSettings act = openSettings();
        waitFor(() -> previewGrid(act) != null);
        // Starting height in px, read from the same repository that the size buttons change.
        int h = Global.S.getRepoDesign().getPreviewHeightPx(WID);
        act.findViewById(R.id.btnHeightMinus).performClick();
        // One minus tap lowers the height by 20 px, both in the preference and in the outer
        // frame's layout params.
        assertEquals(h - 20, prefs().getInt("pref_preview_height" + WID, 0));
        assertEquals(h - 20, act.findViewById(R.id.layoutWidgetOuterFrame).getLayoutParams().height);
        // the code caps the stored size at 27 % of the display height
        int cap = (int) (act.getResources().getDisplayMetrics().heightPixels * 0.9 * 0.3);
        // Thirty taps would add 600 px; the assert expects the stored height to stop at the cap.
        for (int i = 0; i < 30; i++) act.findViewById(R.id.btnHeightPlus).performClick();
        assertEquals(cap, prefs().getInt("pref_preview_height" + WID, 0));
        int w = Global.S.getRepoDesign().getPreviewWidthPx(WID);
        act.findViewById(R.id.btnWidthPlus).performClick();
        // One plus tap on width widens the outer frame by 20 px.
        assertEquals(w + 20, act.findViewById(R.id.layoutWidgetOuterFrame).getLayoutParams().width);
    }
}
