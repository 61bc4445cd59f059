package com.rs.commons.base.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.rs.commons.base.logging.Xlog;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.SSLException;

/**
 * Static helpers; the only state in the class is the log tag.
 */
@SuppressWarnings("WeakerAccess")
public class AuxFuncRs {

    private static final String LOG_TAG = Xlog.getTag(AuxFuncRs.class);

    /**
     * Converts SparseArray to an array list
     * @param array SparseArray<C>
     * @param <C> object type
     * @return List<C>
     */
    @Nullable
    public static <C> List<C> asList(@Nullable SparseArray<C> array) {
        // A null array gives null, not an empty list, so callers must check the result.
        if (array == null) {
            return null;
        }
        // Values are copied in index order, which for SparseArray is ascending key order; the keys
        // themselves are dropped.
        List<C> arrayList = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            arrayList.add(array.valueAt(i));
        }
        return arrayList;
    }

    /**
     * Make a text string from checked boolean
     * @param bool Boolean
     * @param trueTxt String
     * @param falseTxt String
     * @return String
     */
    @NonNull
    public static String booleanToText(@Nullable Boolean bool, String trueTxt, String falseTxt) {
        // Boolean.TRUE.equals treats null the same as false, so a null argument never throws on
        // unboxing.
        if (Boolean.TRUE.equals(bool)) {
            return trueTxt;
        }
        return falseTxt;
    }

    /**
     * Checks is wifi on and connected to some access point
     * @param context Context
     * @return boolean
     */
    private boolean checkWifiOnAndConnected(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null && wifiMgr.isWifiEnabled()) {
            // Wi-Fi adapter is ON
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // network id is -1 when not connected to an access point
            return wifiInfo.getNetworkId() != -1;
        }
        return false; // Wi-Fi adapter is OFF
    }

    /**
     * Convert date from unix milli seconds to string with specified pattern.
     * Use with UTC values only
     * @param unixDateMilli long unix date in milli seconds (UTC time)
     * @param pattern String java date formatting pattern eg. "dd MMM yyyy"
     * @return String
     */
    public static String convertUnixMilliSecondsStringDate(long unixDateMilli, String pattern) {
        // The Date holds an instant, and the text is rendered in the device's default zone and
        // locale. For example, 0 ms prints "01 Jan 1970" in UTC but "31 Dec 1969" in a zone behind
        // UTC.
        Date date = new Date(unixDateMilli);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault()); // apply time zone offset to provided date
        return formatter.format(date);
    }

    /**
     * Convert date from unix seconds to string with specified pattern.
     * Use with UTC values only
     * @param unixDate long unix date in seconds (UTC time)
     * @param pattern String java date formatting pattern eg. "dd MMM yyyy"
     * @return String
     */
    public static String convertUnixSecondsStringDate(long unixDate, String pattern) {
        // The multiplication is done in long: 1_700_000_000 s becomes 1_700_000_000_000 ms without
        // overflow.
        return convertUnixMilliSecondsStringDate(unixDate * 1000, pattern);
    }

    /***
     * Delete shared preference by its associated key
     *
     * @param context Context
     * @param key String preference key
     */
    public static void deleteSharedPreference(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Get date in millis from now, minus number of days provided
     * @param daysBack int
     * @return long millis
     */
    public static long getDateInMillisDaysBack(int daysBack) {
        Calendar cal = Calendar.getInstance();
        // Negating turns the count into a backward step, and Calendar rolls month and year
        // boundaries. For example, 7 on March 3rd lands on February 24th or 25th. A count of 0
        // stays on today, and a negative count moves forward.
        cal.add(Calendar.DATE, daysBack * -1);
        // The hour, minute, second and millisecond are cleared in the default time zone, so the
        // result is local midnight, not UTC midnight.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Gets device model string
     *
     * @return String device model
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Gets display size point object
     *
     * @return Point
     */
    public static Point getDisplaySize(Context context) {
        // A null context yields a 0 x 0 point instead of throwing.
        Point size = new Point();
        if (context != null) {
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getSize(size);
        }
        return size;
    }

    /**
     * Get display size min dimension from both x and y sizes
     * @param context Context
     * @return int
     */
    public static int getDisplaySizeMin(Context context) {
        Point displaySize = AuxFuncRs.getDisplaySize(context);
        // This is the shorter side regardless of orientation: 1080 x 2340 gives 1080. A null
        // context gives 0.
        return Math.min(displaySize.x, displaySize.y);
    }

    /***
     * Returns unique app device identification string and save it to preferences
     * if its not based in there yet; otherwise retrieve uid from preferences
     *
     * @param appContext Application Context
     * @return String unique app device identification
     */
    public static String getUidForApp(Context appContext) {
        // The empty default marks "not created yet". Once stored, the same id is returned on every
        // later call until app preferences are cleared.
        String uid = PreferenceManager.getDefaultSharedPreferences(appContext).getString(PrefValRs.PREF_RS_APP_UUID, "");
        if ("".equals(uid)) {
            uid = getUidNoDash();
            // apply() updates the in-memory preferences at once and writes to disk later, so an
            // immediate second call already sees this id.
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString(PrefValRs.PREF_RS_APP_UUID, uid).apply();
        }
        return uid;
    }

    /**
     * Generated uid with no dash ie. abcd123412341234123412341234
     *
     * @return String
     */
    public static String getUidNoDash() {
        // The 36-character UUID text minus its 4 dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Get application version code
     *
     * @param context Context
     * @return versionCode int
     */
    public static int getVersionCode(Context context) {
        // 0 is returned when the package lookup fails.
        int versionCode = 0;
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Xlog.log("ERROR", "Error getting version code", e, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        }
        return versionCode;
    }

    /**
     * Get application version name
     *
     * @param context Context
     * @return String
     */
    public static String getVersionName(Context context) {
        // "-" is returned when the package lookup fails.
        String versionName = "-";
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Xlog.log("ERROR", "Error getting version name", e, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        }
        return versionName;
    }

    /**
     * Checks activity (when reference provided as parameter) is not null and activity is not in the process of finishing
     * @param activity Activity reference
     * @return boolean
     */
    public static boolean isActivityOk(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Determines if url is valid
     * Returns false for null or malformed url
     *
     * @param url String
     * @return true for valid url
     */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            new URL(url); // if throws MalformedURLException, it means that url is not valid
        } catch (MalformedURLException e) {
            Xlog.log("ERROR", "URL: " + url + " is not valid", e, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
            return false;
        }
        return true; // url is valid
    }

    /**
     * Check whether widget is present, or is its in the process of being removed from the screen
     * @param context
     * @param cls widget provider class associated with widget
     * @return boolean
     */
    public static boolean isWidgetOnScreen(Context context, Class cls) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, cls);
        // A null array or zero ids both mean no widget of this provider is bound.
        int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
        return widgetIds != null && widgetIds.length > 0;
    }

    /***
     * Checks can we connect to wifi
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isWifiConnected(Context context) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE); // Get Network Info
        // Only the active network is inspected, so if traffic is routed over another type, the
        // result is false even with Wi-Fi up.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && (ConnectivityManager.TYPE_WIFI == networkInfo.getType());
    }

    /**
     * Checks if we can connect to provided url address
     * @param url String
     * @param timeout int (in millis)
     * @return boolean
     */
    public static boolean pingUrl(String url, int timeout) {
        if (url == null) {
            return false;
        }
        int code;
        HttpURLConnection urlConn = null;
        try {
            Xlog.log("MESSG", "pingUrl: " + url, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
            final URL urlObj = new URL(url);
            // openConnection does no network I/O, and getResponseCode is what connects. Both
            // timeouts must therefore be set before it; a timeout of 0 waits without limit.
            urlConn = (HttpURLConnection) urlObj.openConnection();
            urlConn.setConnectTimeout(timeout);
            urlConn.setReadTimeout(timeout);
            code = urlConn.getResponseCode();
            Xlog.log("MESSG", "responseCode: " + code, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        } catch (Exception e) {
            // A TLS failure means something at that host answered, so it counts as reachable.
            // Every other error counts as unreachable, including timeouts, and also a non-HTTP
            // scheme, whose cast to HttpURLConnection throws.
            if (e instanceof SSLException) {
                Xlog.log("MESSG", "Got ssl error, so probably url is reachable", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
                return true;
            }
            Xlog.log("ERROR", "Error pinging URL: " + url, e, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
            return false;
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        // success and redirect codes count as reachable
        return 200 <= code && code <= 399;
    }

    /**
     * Sets alarm to trigger pending intent at some future time in minutes
     *
     * @param context Context
     * @param pendingIntent PendingIntent
     * @param delayInMinutes int, zero or less clears the alarm
     */
    public static void schedulePendingIntentWithAlarmService(@Nullable Context context,
                                                             @Nullable PendingIntent pendingIntent,
                                                             int delayInMinutes) {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (delayInMinutes > 0) {
                // set alarm to go off in specified number of minutes from now
                Xlog.log("MESSG",
                        "schedulePendingIntentWithAlarmService setting alarm to go off in " + delayInMinutes + " minutes", LOG_TAG,
                        ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
                // RTC_WAKEUP wakes the device at wall-clock time, and setAndAllowWhileIdle may
                // fire during idle but not exactly on time. A delay of 15 gives now + 900000 ms.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + (delayInMinutes * 60 * 1000), pendingIntent);
            } else {
                // clear all alarms
                Xlog.log("MESSG", "schedulePendingIntentWithAlarmService clearing all alarms", LOG_TAG,
                        ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
                // cancel removes only alarms whose intent matches this pending intent, not every
                // alarm of the app.
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    /***
     * Show toast with short message
     *
     * @param context Context
     * @param message String
     */
    public static void showToastShort(Context context, String message) {
        // The application context keeps the toast from holding on to an activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks if string is null or empty string
     *
     * @param str String
     * @return boolean
     */
    public static boolean stringNullOrEmpty(String str) {
        // Whitespace-only text counts as empty: "  " returns true.
        return str == null || str.trim().isEmpty();
    }

    /**
     * Enforces string to have some value, substitutes value if null or empty
     * @param actualString String
     * @param substitute String
     * @return String
     */
    public static String substituteIfNullOrEmpty(String actualString, String substitute) {
        // "  " is replaced by the substitute, while " a " is returned as is, untrimmed.
        return stringNullOrEmpty(actualString) ? substitute : actualString;
    }

    /**
     * Use with caution. Sleeps on the thread they are called on.
     *
     * @param millis long
     */
    public static void threadSleep(long millis) {
        try {
            // If interrupted, the method returns early after logging, and the caller gets no
            // exception to tell it so.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Xlog.log("ERROR", "Interrupted during sleep", e, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        }
    }

}
