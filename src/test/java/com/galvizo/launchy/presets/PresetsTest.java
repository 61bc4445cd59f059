package com.galvizo.launchy.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.repos.RepoDesign;
import com.galvizo.launchy.ui.layout.backpicker.FragBackPicker;
import com.google.gson.Gson;
import com.rs.customviews.launchy.CustomLaunchyControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static com.galvizo.launchy.model.preset.mappers.PrefToLayoutKt.getLayoutPreferences;

/** Widget background picker and layout preset export / import, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PresetsTest {

    /** The document provider a system picker hands URIs of; the documents are registered streams. */
    public static class Docs extends ContentProvider {
        /**
         * Returning true lets the provider register; it keeps no state.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) {
            // The type is looked up from the URI's file extension; when the map has no entry, the
            // generic binary type is returned.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            return type != null ? type : "application/octet-stream";
        }
        /**
         * Query, insert, delete and update do nothing, because the tests only need the type lookup
         * and the registered streams.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shared design repository, read again before each test, so the setters and assertions
     * reach the same store the screen uses.
     */
    private RepoDesign design;

    @Before
    public void setUp() throws Exception {
        design = Global.S.getRepoDesign();
        Robolectric.setupContentProvider(Docs.class, "docs");
        // The settings screen asks for these three permissions when it starts; granting them
        // beforehand keeps the tests on the layout rows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        // This is set before any activity opens, so each screen starts on tab index 2.
        Global.S.getRepoPrefs().setLastUsedSettingsFragment(2); // LAYOUT tab
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 60 seconds, written in nanoseconds as 60_000_000_000.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each idle, so a condition that never holds fails with
            // "timed out" instead of hanging.
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The 10 ms sleep gives background threads time to post results before the looper is
            // drained again.
            Thread.sleep(10);
        }
    }

    /**
     * Drives the lifecycle step by step instead of using setup(), so the billing status can be
     * written between create and start; the pro flag therefore decides whether Pro rows show as
     * locked.
     */
    static ActNewSettings open(int appWidgetId, boolean pro) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActNewSettings.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        ActivityController<ActNewSettings> c = Robolectric.buildActivity(ActNewSettings.class, intent).create();
        // onCreate stored the billing stand-in's unpaid answer; only a test may set paid
        Global.S.getRepoPrefs().setBillingLastStatus(pro);
        // postCreate(null) means the activity has no saved state.
        return c.start().postCreate(null).resume().visible().get();
    }

    /** Waits for the layout row with this title, returns the view its click goes to. */
    static View row(Activity a, String title) throws InterruptedException {
        // The one-element array carries the match out of the lambda; the lookup is retried because
        // rows are added after the activity becomes visible.
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), title)) != null);
        // Clicks are handled by the row's mainWrapper child, not by the control itself.
        return found[0].findViewById(com.rs.customviews.R.id.mainWrapper);
    }

    static View find(View v, String title) {
        // Depth-first search for the first CustomLaunchyControl whose txtTitle text equals title,
        // visiting children in index order. Returns null when nothing matches.
        if (v instanceof CustomLaunchyControl
                && title.equals(((TextView) v.findViewById(com.rs.customviews.R.id.txtTitle)).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), title);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Visibility of the preview's background image; -1 while the preview re-inflates its views. */
    static int backgroundShown(Activity a) {
        // The id is looked up again on each call because re-inflation replaces the old view.
        View v = a.findViewById(R.id.imageViewBackgroundCenterCrop);
        return v != null ? v.getVisibility() : -1;
    }

    /** Answers the document picker the screen started, with the document of the given name. */
    static IntentForResult answer(Activity a, String name) {
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://docs/" + name)));
        // The request is returned so tests can check its action and MIME type.
        return started;
    }

    /** A document the picker offers: each open reads the given bytes afresh. */
    static void doc(String name, byte[] bytes) {
        // A supplier is registered rather than a single stream, so each open of the same URI reads
        // the bytes from the start.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(Uri.parse("content://docs/" + name), () -> new ByteArrayInputStream(bytes));
    }

    static void toast(String text) throws InterruptedException {
        // Waits until the most recent toast has exactly this text; an earlier toast with the same
        // text no longer counts once a newer toast has replaced it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backgroundPickerBrowseSetAndClear() throws Exception {
        // the cropper asks the GPU (EGL) for its largest texture, which the host has not: answer it
        Field maxTexture = com.canhub.cropper.BitmapUtils.class.getDeclaredField("mMaxTextureSize");
        // mMaxTextureSize is static, so setInt on null sets it for every cropper instance; 4096 is
        // well above the 300 x 200 test image.
        maxTexture.setAccessible(true);
        maxTexture.setInt(null, 4096);
        // A 300 x 200 solid red image is encoded as PNG in memory and registered as photo.png for
        // the picker to return.
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        doc("photo.png", png.toByteArray());
        // A saved background for widget 12 sits in the same files directory. Its survival, checked
        // below, shows that clearing removes only widget 1's file.
        File otherWidget = new File(app.getFilesDir(), "background_wid_12_1.png");
        assertTrue(otherWidget.createNewFile());
        // Opened as a free user, since the background row is used here without the Pro flag.
        ActNewSettings a = open(1, false);

        row(a, "Background").performClick();
        // Idling commits the transaction that adds the picker, so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        FragBackPicker picker = (FragBackPicker) a.getSupportFragmentManager().findFragmentByTag("FragBackPicker");
        picker.requireView().findViewById(R.id.btnBrowse).performClick();
        // The browse button starts an open-document request for images; answering it stores the
        // document URI as widget 1's original background before any crop.
        IntentForResult browse = answer(a, "photo.png");
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, browse.intent.getAction());
        assertEquals("image/*", browse.intent.getType());
        assertEquals("content://docs/photo.png", design.getWidgetBackgroundOriginalStringUri(1));
        com.canhub.cropper.CropImageView crop = picker.requireView().findViewById(R.id.cropImageView);
        // Decoding the image into the crop view completes later, so the test waits until it can
        // give a cropped bitmap.
        waitFor(() -> crop.getCroppedImage() != null);

        picker.requireView().findViewById(R.id.btnSetBackground).performClick();
        // Setting the background removes the picker fragment; the saved name is read only after
        // that.
        waitFor(() -> !picker.isAdded());
        String saved = design.getWidgetUserBackground(1);
        // The name carries widget id 1 followed by digits, which keeps it apart from widget 12's
        // background_wid_12_1.png.
        assertTrue(saved, saved.matches("background_wid_1_\\d+\\.png"));
        assertTrue(new File(app.getFilesDir(), saved).length() > 0);
        // The preview re-inflates after the change, so the background view is polled until it is
        // visible.
        waitFor(() -> backgroundShown(a) == View.VISIBLE);

        row(a, "Background").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new picker instance is fetched, because the first one was removed.
        FragBackPicker again = (FragBackPicker) a.getSupportFragmentManager().findFragmentByTag("FragBackPicker");
        again.requireView().findViewById(R.id.btnClearBackground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing sets both stored values to the empty string and deletes the saved file.
        assertEquals("", design.getWidgetUserBackground(1));
        assertEquals("", design.getWidgetBackgroundOriginalStringUri(1));
        assertFalse(new File(app.getFilesDir(), saved).exists());
        assertTrue("widget 12 keeps its background", otherWidget.exists());
        // With no background, the preview hides the image view as GONE.
        waitFor(() -> backgroundShown(a) == View.GONE);
    }

    @Test
    public void exportedPresetImportedIntoAnotherWidgetGivesTheSameDesign() throws Exception {
        // Widget 7 gets a skin, a Pro icon size, label shadow offsets and a title, and each of
        // these must reach widget 8 through the file.
        design.setWidgetSkin(7, 5);
        design.setIconSize(7, 150); // a Pro value
        design.setLabelShadowOffsetX(7, 3);
        design.setLabelShadowOffsetY(7, 6);
        design.setWidgetTitleText(7, "Mine");
        ActNewSettings a = open(7, false);
        // Opened as a free user first, the export row shows the Pro label as its current value,
        // which marks it as locked.
        assertEquals("Launchy Pro", ((TextView) ((View) row(a, "Export Preset").getParent())
                .findViewById(com.rs.customviews.R.id.txtCurrentValue)).getText().toString());

        // Reopening with the Pro flag unlocks the row; the test goes on with this second activity.
        a = open(7, true);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://docs/preset.json"), file);
        row(a, "Export Preset").performClick();
        IntentForResult export = answer(a, "preset.json");
        // Export uses a create-document request, answered here with the preset.json URI.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.getAction());
        toast("Preset exported successfully");
        // The bytes are read only after the success toast has appeared.
        String json = file.toString();
        assertTrue(json, json.contains("\"text\":\"Mine\""));
        // The exported bytes become the document that the import picker returns.
        doc("preset.json", file.toByteArray());

        // Widget 8 is a different id, so the import writes to a separate set of design values.
        ActNewSettings b = open(8, true);
        row(b, "Import Preset").performClick();
        answer(b, "preset.json");
        toast("Preset imported successfully");
        Gson gson = new Gson();
        // Gson serialises the full layout preferences of both widgets, so equal JSON means every
        // layout value was copied, not only the ones set above.
        assertEquals(gson.toJson(getLayoutPreferences(app, 7)), gson.toJson(getLayoutPreferences(app, 8)));
        // The icon size is checked on its own because 150 is a Pro value.
        assertEquals(150, design.getIconSize(8));
    }

    @Test
    public void launchyPropertiesFileIsAppliedAndAMalformedOneRefused() throws Exception {
        // A properties-style file whose keys are preference names: comment, skin 9 and hue 40.
        doc("blue.launchy", "pref_preset_comment=blue\npref_widget_skin=9\npref_icon_hue=40\n".getBytes());
        // Free text with assorted separators; importing it is expected to fail with an error
        // toast.
        doc("notes.launchy", "shopping list\nmilk: 2\nbread = 1\n".getBytes());
        ActNewSettings a = open(9, true);
        row(a, "Import Preset").performClick();
        answer(a, "blue.launchy");
        toast("Preset imported successfully");
        // Skin 9 and hue 40 from the file are applied to widget 9.
        assertEquals(9, design.getWidgetSkin(9));
        assertEquals(40, design.getIconHue(9));

        row(a, "Import Preset").performClick();
        answer(a, "notes.launchy");
        toast("Error importing preset");
        // The failed import leaves widget 9's skin at 9, the value the first file gave it.
        assertEquals(9, design.getWidgetSkin(9));
    }
}
