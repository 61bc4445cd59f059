/*
 * Single callback with no arguments and no result.
 */
package com.galvizo.launchy.activity.settings.view;

public interface OnPreviewUpdateCallback {
  void onPreviewUpdate();
}
