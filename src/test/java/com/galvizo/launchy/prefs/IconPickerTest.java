/*
 * Robolectric tests, with native graphics and an 800dp-high screen, of the icon picker. The picker
 * opens from the edit-icon button on the first row of the ITEMS tab in widget 8's settings. Setup
 * pairs widget 8 with number 3 and inserts one type-1 item, "Beta". Each test fakes installed
 * packages with install, opens the picker on a tab (0 gallery, 1 app icons, 2 icon packs), taps an
 * entry, and reads the bitmap returned in the picker's result. The app-icon test also feeds that
 * result back to the settings activity and waits for the database and the items adapter to hold
 * the new icon.
 */
package com.galvizo.launchy.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Xml;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.ui.items.iconpicker.ActIconPicker;
import com.galvizo.launchy.ui.items.view.FragItemsNew;
import com.galvizo.launchy.util.Xaux;
import com.google.android.material.tabs.TabLayout;
import com.rs.commons.base.util.BitmapToolsRs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Icon picker, opened from a row of the ITEMS tab: one test per tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class IconPickerTest {

    /**
     * Registers an activity named pkg plus ".Main" with the given label, and attaches the filter
     * so intent queries matching it return this activity. It also sets a solid colour drawable as
     * the app icon, so pixels in a returned bitmap show which package was used.
     */
    static void install(String pkg, String label, IntentFilter filter, int color) {
        Context ctx = RuntimeEnvironment.getApplication();
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        ai.name = pkg + ".Main";
        ai.nonLocalizedLabel = label;
        shadowOf(ctx.getPackageManager()).addOrUpdateActivity(ai);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, ai.name), filter);
        shadowOf(ctx.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(color));
    }

    /**
     * Polls the condition for up to 20 seconds and fails with "timed out" after that. Between
     * checks it idles the main looper and sleeps 5 ms, so both posted and background work can
     * progress.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
    }

    /**
     * Settings activity built in setup; each picker is opened from it.
     */
    private ActNewSettings settings;
    /**
     * Intent the settings activity started for result; it is needed later to route the picker's
     * result back to the settings activity.
     */
    private Intent pick;

    @Before
    public void itemsTabWithOneItem() {
        // Widget 8 is paired with number 3, the number the item is inserted under two steps later.
        Global.S.getRepoPrefs().setLaunchyNumberForAppWidgetId(8, 3);
        LaunchyDbItem item = new LaunchyDbItem();
        item.setTitle("Beta");
        item.setType(1);
        item.setIntentStr("org.beta");
        item.setByteArrayBitmapIcon(BitmapToolsRs.convertBitmapToByteArray(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        Global.S.getDataHelpers().getDbHelper().insertItems(3, Collections.singletonList(item));
        settings = Robolectric.buildActivity(ActNewSettings.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)).setup().get();
        ((TabLayout) settings.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
    }

    /** The row's "edit icon" button, as the user taps it; the picker opens on the given tab. */
    ActIconPicker openPicker(int tab) {
        // The ITEMS fragment and its view appear only after looper work, so the test polls for
        // both.
        waitFor(() -> items() != null && items().getView() != null);
        RecyclerView rv = items().getView().findViewById(R.id.recycler_view);
        // Polls until row 0 is laid out, so its edit button can be tapped.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnEditIcon).performClick();
        // Robolectric only records an activity started for result, so the recorded intent is used
        // to build the picker by hand.
        pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        ActIconPicker picker = Robolectric.buildActivity(ActIconPicker.class, pick).setup().get();
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Idling lets the pager switch to the requested tab and create its page.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Returns the first FragItemsNew among the settings activity's fragments, or null while none
     * is added.
     */
    FragItemsNew items() {
        return (FragItemsNew) settings.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof FragItemsNew).findFirst().orElse(null);
    }

    /**
     * Asserts the picker finished with RESULT_OK, then returns the Bitmap stored under
     * "INTENT_EXTRA_BITMAP".
     */
    static Bitmap picked(ActIconPicker picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra("INTENT_EXTRA_BITMAP");
    }

    @Test
    public void appIconsTabReturnsTheAppIcon() {
        // MAIN plus LAUNCHER makes the fake package a launchable app, which the app-icons grid can
        // list.
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        install("com.test.app", "AAA", f, Color.RED);
        ActIconPicker picker = openPicker(1);
        GridView grid = picker.findViewById(R.id.gridViewAppIcons);
        // Cell 0 is then tapped and must yield red, so the fake app has to be listed first.
        waitFor(() -> grid.getCount() > 1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgGridAppIcon).performClick();
        // Pixel (1, 1) being red shows the red ColorDrawable was drawn into the returned bitmap.
        assertEquals(Color.RED, picked(picker).getPixel(1, 1));

        // Hands the picker's result to the settings activity under the original request, as if the
        // picker had finished.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The stored icon of the first item under number 3 turns red only after the settings
        // activity saves the result.
        waitFor(() -> Global.S.getDataHelpers().getDbHelper().getItems(3, true, false, null).get(0)
                .getBitmapIcon().getPixel(1, 1) == Color.RED);
        // The on-screen adapter entry must pick up the same new icon.
        waitFor(() -> items().getAdapterEntries().get(0).getBitmapIcon().getPixel(1, 1) == Color.RED);
    }

    @Test
    public void galleryTabCropsTheImageSquare() throws Exception {
        // GET_CONTENT for image types makes the fake package a gallery source on tab 0.
        IntentFilter f = new IntentFilter(Intent.ACTION_GET_CONTENT);
        f.addDataType("image/*");
        install("com.test.gallery", "Gallery", f, Color.GREEN);
        ActIconPicker picker = openPicker(0);
        GridView grid = picker.findViewById(R.id.gridViewGalleryApps);
        // Exactly one gallery source, the fake package, is expected.
        assertEquals(1, grid.getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // Tapping the source starts an activity for result aimed at that package.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("com.test.gallery", pick.getPackage());

        // A 400 by 200 blue image is encoded as PNG and served at a content Uri, so the picker can
        // read it back.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.test.gallery/photo.png");
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the Uri as the gallery's answer to the recorded request.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
        // Receiving the image shows the crop layout, and btnSet returns the cropped bitmap.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layoutImageCrop).getVisibility());
        picker.findViewById(R.id.btnSet).performClick();
        Bitmap b = picked(picker);
        // The 2:1 source comes back square, with blue at its centre.
        assertEquals(b.getWidth(), b.getHeight());
        assertEquals(Color.BLUE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void iconPacksTabListsAPacksIcons() throws Exception {
        ActIconPicker picker = openPicker(2);
        // With no icon pack installed, the picker shows its empty-state layout and message.
        waitFor(() -> picker.findViewById(R.id.layoutNoIconPacks).isShown());
        assertEquals("No icon packs found", ((TextView) picker.findViewById(R.id.layoutNoIconPacks).findViewById(R.id.textView1)).getText().toString());

        String pack = "com.test.iconpack";
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        // Icon packs are matched by this MAIN plus THEME filter.
        f.addCategory("com.anddoes.launcher.THEME");
        install(pack, "Test Pack", f, Color.RED);
        // the pack's resources: its xml/appfilter and one of the two drawables it names
        Resources app = RuntimeEnvironment.getApplication().getResources();
        // The appfilter names two drawables; only ic_test resolves below, so one icon is expected.
        String appfilter = "<resources><item component=\"a\" drawable=\"ic_test\"/><item drawable=\"ic_missing\"/></resources>";
        // The fake pack's Resources share the app's assets, display metrics and configuration, and
        // override only the lookups used here.
        ShadowPackageManager.resources.put(pack, new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // A name ending in xml/appfilter maps to an existing xml id, so the lookup is
                // non-zero. ic_test maps to a real drawable, and any other name gives 0, which
                // leaves ic_missing unresolved.
                return name.endsWith("xml/appfilter") ? R.xml.preferences
                        : name.endsWith("ic_test") ? R.drawable.png_default_app_icon : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                // getXml ignores the id and always parses the appfilter string above.
                XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(new StringReader(appfilter));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // A proxy implements XmlResourceParser by forwarding each call to the pull parser,
                // except close, which returns null.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{XmlResourceParser.class}, (p, m, a) -> m.getName().equals("close") ? null : m.invoke(parser, a));
            }
        });

        // A fresh picker is opened so its pack list includes the pack installed after the first
        // picker.
        ActIconPicker picker2 = openPicker(2);
        GridView packs = picker2.findViewById(R.id.gridViewIconPacks);
        // Polls until the grid lists the one fake pack, then taps it.
        waitFor(() -> packs.getCount() == 1);
        packs.performItemClick(null, 0, 0);
        GridView icons = picker2.findViewById(R.id.gridViewIconsFromPack);
        // Only ic_test resolves, so the pack's icon grid holds one entry.
        waitFor(() -> icons.getCount() == 1);
        icons.getAdapter().getView(0, null, icons).findViewById(R.id.imgGridAppIcon).performClick();
        // The returned bitmap's width must equal the density-based icon size for this picker.
        assertEquals(Xaux.iconSizeInPxAccordingToDensity(picker2), picked(picker2).getWidth());
    }
}
