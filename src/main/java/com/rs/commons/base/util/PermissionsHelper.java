package com.rs.commons.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActivityCompat;

import com.rs.commons.base.logging.Xlog;

import java.util.Arrays;

/**
 * Class with useful permission logic
 */

public class PermissionsHelper {

    public static final String LOG_TAG = Xlog.getTag(PermissionsHelper.class);
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * Check is this the app's first request or second request for permissions
     * Use after filtering requested permissions result from the user
     * @param permissions String[]
     * @return true if some permission is denied and we should never show request permission rationale
     */
    public static boolean denyAndNeverAskAgain(Activity mAct, String[] permissions) {
        // The first permission with no rationale returns true at once. An empty array returns
        // false.
        for (String permission : permissions) {
            // !shouldShowRequestPermissionRationale true for:
            // - its the first time the app is requesting authorisation
            // - the user deny the permission & check never ask us again
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mAct, permission)) {
                Xlog.log("MESSG", "denyAndNeverAskAgain true", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
                return true;
            }
        }
        Xlog.log("MESSG", "denyAndNeverAskAgain false", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        return false;
    }

    /**
     * Build intent opening system application settings where user can change permissions
     */
    public static Intent getSettingsIntent(@Nullable Activity activity) {
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme plus the package name forms the URI that opens this app's own
        // details screen.
        if (activity != null) {
            appSettingsIntent.setData(Uri.fromParts(ConstantsRs.PACKAGE, activity.getPackageName(), null));
        }
        return appSettingsIntent;
    }

    /**
     * Check is given permission granted to current app
     * @param context Context
     * @param permission string
     * @return boolean
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Log onRequestPermissionsResult parameters without messing with method
     * @param requestCode int
     * @param permissions String[]
     * @param grantResults int[], can be PackageManager.PERMISSION_DENIED or PackageManager.PERMISSION_GRANTED
     */
    public static void logPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Xlog.log("MESSG", "logPermissionResult requestCode: " + requestCode, LOG_TAG,
                ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        Xlog.log("MESSG", "logPermissionResult permissions: " + Arrays.toString(permissions), LOG_TAG,
                ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        Xlog.log("MESSG", "logPermissionResult grantedResults: " + Arrays.toString(grantResults), LOG_TAG,
                ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
    }

    /**
     * Open system application settings where user can change permissions
     * @param activity Activity
     */
    public static void openSystemApplicationSettings(@Nullable Activity activity) {
        if (activity != null) {
            activity.startActivity(getSettingsIntent(activity));
        }
    }

    /**
     * Open system application settings where user can change permissions
     * @param activity Activity
     * @param requestCode int
     */
    public static void openSystemApplicationSettings(@Nullable Activity activity, int requestCode) {
        if (activity != null) {
            // This builds the same intent as getSettingsIntent. requestCode returns in
            // onActivityResult, where permissions must be checked again, because the screen
            // reports no grant results.
            Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appSettingsIntent.setData(Uri.fromParts(ConstantsRs.PACKAGE, activity.getPackageName(), null));
            activity.startActivityForResult(appSettingsIntent, requestCode);
        }
    }

    /**
     * Checks are all requested permission granted
     * @param permissionArray String[]
     * @return boolean
     */
    public static boolean permissionsGranted(Activity mAct, @NonNull String[] permissionArray) {
        // A null or empty array is a caller error and throws AssertionError rather than returning
        // false. @NonNull is not checked at run time.
        if (permissionArray == null || permissionArray.length == 0) {
            throw new AssertionError("permissions array is empty");
        }
        boolean allGranted = true;
        // The loop does not stop at a denial, and the result is true only if every permission is
        // granted.
        for (String permission : permissionArray) {
            if (ActivityCompat.checkSelfPermission(mAct, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        Xlog.log("MESSG", "permissionsGranted, allGranted: " + allGranted, LOG_TAG,
                ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        return allGranted;
    }

    /**
     * Requests from v4 support fragment
     */
    public static void requestFromFragmentV4(@NonNull Fragment fragmentV4, int requestCode, @NonNull String[] permissionArray) {
        // Results go to the fragment's onRequestPermissionsResult, not the activity's.
        fragmentV4.requestPermissions(permissionArray, requestCode);
    }

}
