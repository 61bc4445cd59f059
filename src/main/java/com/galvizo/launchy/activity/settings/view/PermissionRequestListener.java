package com.galvizo.launchy.activity.settings.view;

public interface PermissionRequestListener {
  /**
   * Opens the system settings of this app, where denied permissions can be granted by hand.
   */
  void openAppSettings();
}
