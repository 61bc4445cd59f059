/*
 * Single-method callback that an implementer answers by requesting storage permission.
 */
package com.galvizo.launchy.activity.settings.view;

public interface PermissionRequestCallback {
    void requestStoragePermission();
}
