/*
 * Static helpers for a launcher widget app, with no shared state: each call reads what it needs
 * from the given Context, default shared preferences, resources or system services. The icon-size
 * methods chain: iconSizeInPxAccordingToDensity asks the ActivityManager and falls back to a fixed
 * density table, and getDefaultLabelPosY turns that size into a dp offset. The preference helpers
 * build per-widget keys by appending the widget id to a tag, and the Prepare variants copy that
 * value into the plain tag key. Other methods build cache file names, read raw or asset text,
 * fetch favicons, resize bitmaps, hash strings, convert JSON and log memory use.
 */
package com.galvizo.launchy.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.stream.IntStream;

public class Xaux {

    /**
     * Always returns false, so any caller branching on it takes the Lollipop-and-later path.
     */
    public static boolean isBeforeLollipop()
    {
        return false;
    }




    /**
     * Zero maps to false and every other value, negative ones included, maps to true.
     */
    public static boolean intBool(int value) {
        return value != 0;
    }


    /**
     * Keeps order, with all of a followed by all of b; for example [1,2] and [3] give [1,2,3].
     */
    public static int[] concatIntArraysWithIntStream(int[] a, int[] b) {
        return IntStream.concat(Arrays.stream(a), Arrays.stream(b))
                .toArray();
    }

    /**
     * Fixed table keyed on the exact densityDpi bucket, with values at 0.3, 0.4 and 0.6 times the
     * dpi. Any dpi not listed, such as an in-between or higher bucket, gets the medium-density 48
     * px.
     */
    public static int iconSizeInPxByDensity(Context context) {

        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:           //120
                return 36;
            case DisplayMetrics.DENSITY_MEDIUM:        //160
                return 48;
            case DisplayMetrics.DENSITY_HIGH:
                return 72;                              //240
            case DisplayMetrics.DENSITY_XHIGH:
                return 96;                              //320
            case DisplayMetrics.DENSITY_XXHIGH:
                return 144;                             //480
            default:
                return 48;
        }


    }


    /**
     * Returns the system's launcher large icon size in pixels for the current device
     * configuration.
     */
    public static int iconSizeInPxFromActivityManager(Context context) {


        android.app.ActivityManager am = (android.app.ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);

        return am.getLauncherLargeIconSize(); // In run time


    }

    /**
     * Tries the ActivityManager value first; any exception there, such as a missing service, is
     * reported and leaves the size at 0. A result of 0, whether from the exception or returned as
     * is, triggers the density table. A non-zero ActivityManager value is returned even when it
     * differs from the table.
     */
    public static int iconSizeInPxAccordingToDensity(Context context) {
        int iconSizeInPx = 0;
        try {
            iconSizeInPx = iconSizeInPxFromActivityManager(context);

        } catch (Exception e) {
            SentryWrapper.captureException(e);
        }
        if (iconSizeInPx == 0) {
            Xlog.log("MESSG", "Getting icon size according to density", "iconSizeInPxAccordingToDensity", false, false);
            iconSizeInPx = iconSizeInPxByDensity(context);
        }
        return iconSizeInPx;
    }

    /**
     * Converts the icon size to dp, subtracts 15 and negates the result, so the label sits above
     * the baseline. Example: 144 px at 480 dpi gives 144 / 3 = 48 dp, then 48 - 15 = 33, returned
     * as -33.
     */
    public static int getDefaultLabelPosY(Context context) {
        return -(int) (convertPixelsToDp(iconSizeInPxAccordingToDensity(context), context) - 15);
    }

    /**
     * Same name as the Long overload, so both id types produce identical file names for equal
     * values.
     */
    public static String generatePngFileName(int mAppWidgetId, int appId) {
        return generatePngFileName(mAppWidgetId, String.valueOf(appId));
    }

    /**
     * A null appId goes through String.valueOf(Object) and becomes the text "null" in the name.
     */
    public static String generatePngFileName(int mAppWidgetId, Long appId) {
        return generatePngFileName(mAppWidgetId, String.valueOf(appId));
    }

    /**
     * Example: widget 7 and app 42 give "WID7ROW42.png"; the prefix keeps each widget's files
     * apart.
     */
    private static String generatePngFileName(int mAppWidgetId, String appId) {
        return getWidgetCacheDirFilePrefix(mAppWidgetId) + "ROW" + appId + ".png";
    }

    /**
     * One title image per widget, for example "WID7TITLE.png", so a new write replaces the old
     * file of that name.
     */
    public static String generatePngTitleFileName(int mAppWidgetId) {
        return getWidgetCacheDirFilePrefix(mAppWidgetId)+"TITLE"+".png";
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by the density scale (dpi / 160); at 320 dpi, 96 px becomes 48 dp.
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Multiplies by the same scale and truncates toward zero; at 240 dpi, 10 dp gives 15 px
        // and 11 dp gives 16 px (16.5 truncated).
        return (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    @Deprecated
    public static AlertDialog infoDialogBuilder(final Context context, String title, String message, final String dialogPref) {
        // The editor is captured once and reused by the checkbox listener each time it is clicked.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();

        Xlog.log("MESSG", "showing ShowGiudeDialog for " + dialogPref, "showInfoDialog", false, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(title);
        // A null listener makes OK just close the dialog without touching the preference.
        builder.setNeutralButton("OK",null);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View cvInfoView = inflater.inflate(R.layout.dialog_info, null);
        TextView txtMessage = (TextView)cvInfoView.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        final CheckBox cb = (CheckBox)cvInfoView.findViewById(R.id.chBoxDoNotShow);

        // The dialog never reads dialogPref itself; it only writes it. Checking the box stores
        // true and unchecking stores false, applied on each click, so callers must read the key to
        // decide whether to show the dialog.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()){
                    editor.putBoolean(dialogPref,true).apply();
                    Xlog.log("MESSG", "ShowGiudeDialog for "+dialogPref+" set not to show", "showInfoDialog", false, false);
                } else if (!cb.isChecked()){
                    editor.putBoolean(dialogPref,false).apply();
                    Xlog.log("MESSG", "ShowGiudeDialog for "+dialogPref+" set to show", "showInfoDialog", false, false);
                }
            }
        });

        builder.setView(cvInfoView);
        // Created but not shown; the caller decides when to call show().
        return builder.create();
    }

    /**
     * Touches only direct children, not deeper descendants and not the layout itself.
     */
    public static void relativeLayoutSetEnabled(RelativeLayout rl, boolean value){

        for (int i = 0; i < rl.getChildCount(); i++) {
            View child = rl.getChildAt(i);
            child.setEnabled(value);
        }
    }


    public static String LoadFileFromRaw(Context mContext, String fileName) throws IOException{
        final Resources resources = mContext.getResources();
        final String sPackageName = "com.galvizo.launchy";
        // Builds a fully qualified name such as "<package>:raw/name" so the lookup works against
        // this fixed package. getIdentifier returns 0 when there is no match.
        final int id = resources.getIdentifier(sPackageName + ":raw/" + fileName, null, null);
        if(id != 0) {
            InputStream is = resources.openRawResource(id);
            // The buffer is sized from available() and filled by one read call.
            byte[] b = new byte[is.available()];
            is.read(b);
            ByteArrayOutputStream bf = new ByteArrayOutputStream();
            bf.write(b);
            bf.close();
            is.close();
            // Decodes the bytes with the platform default charset.
            return bf.toString();
        } else {
            // A marker string rather than an exception, so callers must compare against it to
            // detect a missing resource.
            return "file_not_found";
        }
    }

    public static Bitmap getFavIconFromUrl(Context context, String source) {
        Bitmap bitmap;
        try {
            // The domain is appended to a fixed favicon-service query, so source should be a bare
            // domain, not a full URL.
            source = "http://www.google.com/s2/favicons?domain=" + source;
            URL url_value = new URL(source);
            Xlog.log("MESSG","source="+url_value.toString(),"getFavIconFromUrl",false,false);
            HttpURLConnection connection = (HttpURLConnection) url_value.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            // decodeStream can return null for data it cannot decode; that null is returned as is,
            // and only exceptions lead to the bundled default icon.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            connection.disconnect();
        } catch (Exception e) {
            Xlog.log("ERROR", "Error during getFavIconFromUrl " + e.toString() + ": " + e.toString(), "getFavIconFromUrl", false, false);
            // Any failure, whether in the network, the URL or the stream, yields the bundled
            // default favicon, so exceptions never reach the caller.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_favicon);
        }
        return bitmap;
    }

    /**
     * Path is relative to the assets root; any exception, including a missing file, returns the
     * fixed error text instead of throwing.
     */
    public static String ReadTextFromAsset(Context context, String uriPathRelative) {
        try {

            InputStream is = context.getAssets().open(uriPathRelative);
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            return new String(buffer);
        } catch (Exception e) {
            return "Error loading text";
        }
    }


    /**
     * Shared prefix for every per-widget cache file name built by the generators above.
     */
    public static String getWidgetCacheDirFilePrefix(int mAppWidgetId) {
        return "WID"+Integer.toString(mAppWidgetId);
    }


    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Separate x and y factors, so the aspect ratio is not kept; 100x50 to 48x48 gives 0.48
        // and 0.96.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // The final true turns on filtering for smoother scaling.
        return Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, true);
    }

    public static Drawable convertBitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }


    /**
     * Logs native heap usage with fractional megabytes, then the Java heap. The Java heap values
     * are integer-divided before formatting, so they show whole megabytes such as 12.00.
     */
    public static void logHeap2() {
        final double MEGABYTE = 1024d * 1024d;

        Double nheapAllocatedSize = new Double(android.os.Debug.getNativeHeapAllocatedSize()) / new Double(MEGABYTE);
        Double nheapSize = android.os.Debug.getNativeHeapSize() / MEGABYTE;
        Double nheapFreeSize = android.os.Debug.getNativeHeapFreeSize() / MEGABYTE;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated " + df.format(nheapAllocatedSize) + "MB of " + df.format(nheapSize) + "MB (" + df.format(nheapFreeSize) + "MB free)");
        Log.d("tag", "debug.memory: allocated: " + df.format(new Double(Runtime.getRuntime().totalMemory() / 1048576)) + "MB of " + df.format(new Double(Runtime.getRuntime().maxMemory() / 1048576)) + "MB (" + df.format(new Double(Runtime.getRuntime().freeMemory() / 1048576)) + "MB free)");
    }

    public static void logHeap() {
        long heapMaxMemory;
        long heapTotalMemory;
        long heapFreeMemory;
        heapMaxMemory = Runtime.getRuntime().maxMemory();
        heapTotalMemory = Runtime.getRuntime().totalMemory();
        heapFreeMemory = Runtime.getRuntime().freeMemory();

        Double MEGABYTE = 1024D * 1024D;

        Double maxMB = new Double(heapMaxMemory)/MEGABYTE;
        Double totalMB = new Double(heapTotalMemory)/MEGABYTE;
        Double freeMB = new Double(heapFreeMemory)/MEGABYTE;
        Double allocatedMB = new Double(android.os.Debug.getNativeHeapAllocatedSize()) / MEGABYTE;

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // The FREE figure is computed as maxMB minus the native allocated size; for example 256.00
        // - 40.00 gives 216.00.
        Xlog.log("MESSG","HEAP ALLOCATED="+ df.format(allocatedMB) + " HEAP FREE="+ df.format(maxMB-allocatedMB) + " HEAP MAX="+df.format(maxMB), "logHeap", false, false);
    }

    /**
     * Each byte becomes exactly two hex digits, so the result is always 32 characters when the
     * algorithm is available, and empty if it is not.
     */
    public static String MD5(String input) {
        String result="";
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(input.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing with 0x100 forces three hex digits, and substring keeps the last two:
                // byte 0x0A becomes "10a", then "0a".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
            }
            result = sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            SentryWrapper.captureException(e);
        }
        return result;
    }

    /**
     * Uses the same digest as MD5 but formats through BigInteger, so leading zero digits are not
     * kept. A digest starting with 0x0F gives output starting "f…", which can be shorter than 32
     * characters and differ from MD5's result.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        String hashString="";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());

            // Create Hex String
            hashString = new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            SentryWrapper.captureException(e);
            e.printStackTrace();
        }
        return hashString;
    }

    public static String gsonObjectToString(Object gsonObject) {
        Gson gson = new Gson();
        return gson.toJson(gsonObject);
    }

    /**
     * Returns Object, so callers must cast to c themselves.
     */
    public static Object gsonStringToObject(String jsonString, Class c) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, c);
    }

    /**
     * dateFormat is a SimpleDateFormat pattern, and the output follows the device's default locale
     * and time zone.
     */
    public static String convertUnixTimeToStringDate(long unixSeconds, String dateFormat) {
        // convert seconds to milliseconds
        Date date = new java.util.Date(unixSeconds*1000L);
        // the format of your date
        SimpleDateFormat sdf = new java.text.SimpleDateFormat(dateFormat, Locale.getDefault());
        // give a timezone reference for formatting
        sdf.setTimeZone(java.util.TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * Reads the default display's current metrics, so the value follows the orientation at the
     * time of the call.
     */
    public static int getDisplayWidthInPx(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getDisplayHeightInPx(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Returns an empty string rather than null when this package cannot be found.
     */
    public static String getVersionName(Context context){
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Xlog.log("ERROR", "getVersionCode gave error "+e.toString(), "getVersionCode", false, false);
            return "";
        }
    }

    /**
     * Tries three sources in order: a bitmap in EXTRA_SHORTCUT_ICON, then the named resource in
     * EXTRA_SHORTCUT_ICON_RESOURCE loaded from the owning package's resources, then the system
     * default activity icon.
     */
    public static Bitmap getIconForShortcut(Context context, Intent shortcutData) {
        Bitmap icon = shortcutData.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        if (icon == null) {
            Parcelable resource = shortcutData
                    .getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            // instanceof also rejects null, so a missing resource extra skips straight to the
            // default icon.
            if (resource instanceof Intent.ShortcutIconResource) {
                try {
                    Intent.ShortcutIconResource iconResource =
                            (Intent.ShortcutIconResource) resource;
                    Resources resources = context.getPackageManager()
                            .getResourcesForApplication(iconResource.packageName);
                    // resourceName is a fully qualified name, so no type or package is passed.
                    int iconResId = resources.getIdentifier(iconResource.resourceName, null, null);
                    icon = BitmapToolsRs.convertDrawableToBitmap(resources.getDrawable(iconResId));
                } catch (Exception e) {
                    // Failure here is logged and reported; icon stays null and the default icon
                    // below takes over.
                    Xlog.log("ERROR", "Error getting shortcut icon", e, "getIconForShortcut", false, false);
                    SentryWrapper.captureException(e);
                }
            }
        }

        if (icon == null) {
            icon = BitmapToolsRs.convertDrawableToBitmap(context.getPackageManager().getDefaultActivityIcon());
        }
        return icon;
    }

    /**
     * Per-widget key is the tag with the id appended, for example "showTitle" and 12 give
     * "showTitle12"; a null id gives "showTitlenull".
     */
    public static boolean prefByIdGetBln(Context context,String preferenceTagName, Integer widgetId, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(preferenceTagName+widgetId, defaultValue);
    }

    public static String prefByIdGetStr(Context context,String preferenceTagName, Integer widgetId, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceTagName+widgetId, defaultValue);
    }

    public static int prefByIdGetInt(Context context,String preferenceTagName, Integer widgetId, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(preferenceTagName+widgetId, defaultValue);
    }

    public static void prefByIdSetBln (Context context,String preferenceTagName, Integer widgetId, boolean value) {
        // apply() writes asynchronously, but an immediate read through the same preferences sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(preferenceTagName+widgetId, value).apply();
    }

    public static void prefByIdSetStr (Context context,String preferenceTagName, Integer widgetId, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(preferenceTagName+widgetId, value).apply();
    }

    public static void prefByIdSetInt (Context context,String preferenceTagName, Integer widgetId, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(preferenceTagName+widgetId, value).apply();
    }

    /**
     * Copies the widget-specific value, or defaultValue when absent, into the plain tag key, so
     * code that reads the unsuffixed key sees this widget's setting.
     */
    public static void prefByIdPrepareBln (Context context, String preferenceTagName, Integer widgetId, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(preferenceTagName,prefs.getBoolean(preferenceTagName+widgetId, defaultValue)).apply();
    }

    public static void prefByIdPrepareStr (Context context, String preferenceTagName, Integer widgetId, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(preferenceTagName,prefs.getString(preferenceTagName+widgetId, defaultValue)).apply();
    }

    public static void prefByIdPrepareInt (Context context, String preferenceTagName, Integer widgetId, int defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(preferenceTagName,prefs.getInt(preferenceTagName+widgetId, defaultValue)).apply();
    }

    public static void easyTrack(Context mContext, String category, String action, String label) {
    }

    @Deprecated
    public static void setBackgroundToViewFromWallpaper(Context mContext, ImageView mBackground) {
    }
}
