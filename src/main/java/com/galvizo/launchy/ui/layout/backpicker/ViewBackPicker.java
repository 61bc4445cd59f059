/*
 * Calls the presenter makes on the picker screen to show or clear images, toggle the loading state
 * and close it.
 */
package com.galvizo.launchy.ui.layout.backpicker;

import android.graphics.Rect;
import android.net.Uri;

public interface ViewBackPicker {

  void clearBackground();

  void dismissView(boolean backgroundChanged);

  void hideLoadingView();

  void loadPreviewImage(Uri imageUri);

  void openSystemMediaPicker();

  void setCropRect(Rect cropRect);

  void showLoadingView();
}
