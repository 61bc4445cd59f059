/*
 * A dialog fragment where the user picks an image with the system document picker, crops it, and
 * sets it as a widget background, while BackPickerPresenter makes the decisions. onCreate
 * registers this fragment as the presenter's view, onCreateView wires the buttons to presenter
 * calls, and onStart asks the presenter to load any earlier preview. Picker results come back
 * through the activity result launcher and go to the presenter. The presenter then calls the
 * ViewBackPicker methods here to toggle loading, clear the cropper or dismiss. The owner learns of
 * a change through FragBackPickerCallback.
 */
package com.galvizo.launchy.ui.layout.backpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.galvizo.launchy.R;
import com.galvizo.launchy.databinding.FragBackPickerBinding;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.analytics.Analytics;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Widget custom background picker view, picks Image, lets the user crop it and sets it as the
 * widget background.
 */
@AndroidEntryPoint
public class FragBackPicker extends Hilt_FragBackPicker implements ViewBackPicker {

  public static final String TAG = "FragBackPicker";
  private final Logger log = LoggerFactory.getLogger(FragBackPicker.class);

  @Inject BackPickerPresenter backPickerPresenter;
  @Inject Analytics analytics;

  private FragBackPickerBinding binding;
  /**
   * Registered in a field initializer, so it exists before the fragment is created, as the
   * Activity Result API requires registration before the fragment is started.
   */
  private final ActivityResultLauncher<Intent> selectBackgroundResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
          // re-enable the flag that was disabled while the system image picker was open
          Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
          // A cancelled pick leaves the current preview and the stored settings untouched.
          if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            log.debug("import file result: {}", data);
            // A RESULT_OK that carries no intent is ignored.
            if (data != null) {
              Uri uri = data.getData();
              backPickerPresenter.userSelectedImageFromMediaPicker(uri);
            }
          }
        }
      });
  /**
   * Set by newInstance through the setter and held only in memory, not in the arguments bundle.
   */
  private FragBackPickerCallback fragBackPickerCallback;

  public FragBackPicker() {
  }

  public static FragBackPicker newInstance(FragBackPickerCallback fragBackPickerCallback) {

    FragBackPicker fragment = new FragBackPicker();

    // The arguments bundle stays empty, and the callback is passed by setter instead.
    Bundle args = new Bundle();

    fragment.setArguments(args);

    fragment.setFragBackPickerCallback(fragBackPickerCallback);

    return fragment;
  }

  // Clears background of the cropper view.
  @Override
  public void clearBackground() {
    binding.cropImageView.clearImage();
  }

  /**
   * Dismisses the back picker view.
   *
   * @param backgroundChanged true if the background has changed and the callback has to be notified,
   *                          false if the user just closed the view.
   */
  @Override
  public void dismissView(boolean backgroundChanged) {
    // The owner is notified only when the presenter saved or cleared a background. The toolbar
    // close and a Set background press with no cropped image both pass false.
    if (backgroundChanged) {
      fragBackPickerCallback.onBackgroundChanged();
    }
    dismiss();
  }

  /**
   * Hides the loading view inside the back picker.
   */
  @Override
  public void hideLoadingView() {
    // Undoes showLoadingView by re-enabling and showing the button and hiding the progress bar.
    binding.btnSetBackground.setEnabled(true);
    binding.btnSetBackground.setVisibility(View.VISIBLE);
    binding.btrSetBackgroundProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void loadPreviewImage(Uri imageUri) {
    // Receives either a content Uri from the picker or a file Uri of a saved background, depending
    // on what the presenter's onStart found.
    binding.cropImageView.setImageUriAsync(imageUri);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    log.debug("onCreate, this: {}", this);
    setStyle(STYLE_NORMAL, R.style.full_screen_dialog_style);
    // The presenter calls back into this reference, so it must be set before onStart reaches
    // presenter.onStart.
    backPickerPresenter.setViewBackPicker(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      Bundle savedInstanceState) {

    // attachToParent is false because the fragment adds the returned root to the container itself.
    binding = FragBackPickerBinding.inflate(layoutInflater, viewGroup, false);
    binding.pickerToolbar.setTitle("Widget Background");
    binding.pickerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissView(false);
      }
    });
    binding.btnBrowse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openSystemMediaPicker();
      }
    });
    binding.btnSetBackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        analytics.userActionClickButton("widget_background_set");
        // getCroppedImage can give null when the cropper holds no image, and the presenter then
        // just closes with backgroundChanged false.
        backPickerPresenter.setWidgetBackground(binding.cropImageView.getCroppedImage());
      }
    });
    binding.btnClearBackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        backPickerPresenter.clearUserBackground();
      }
    });
    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    analytics.userActionClickButton("widget_background_fragment_open");
    // Runs on every start, so coming back to the fragment reloads the preview from the stored Uri
    // or the saved file.
    backPickerPresenter.onStart();
  }

  @Override
  public void openSystemMediaPicker() {
    // Turns off the service start on settings exit while the external picker is in front; the
    // result callback turns it back on.
    Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
    final Intent photoPickerIntent;
    // use ACTION_OPEN_DOCUMENT to show files app on Files, or here google photos for example
    photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
    photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
    photoPickerIntent.setType("image/*");
    selectBackgroundResultLauncher.launch(photoPickerIntent);
  }

  /**
   * Sets new crop rectangle to the crop image view.
   */
  @Override
  public void setCropRect(Rect rect) {
    binding.cropImageView.setCropRect(rect);
  }

  public void setFragBackPickerCallback(FragBackPickerCallback fragBackPickerCallback) {
    this.fragBackPickerCallback = fragBackPickerCallback;
  }

  @Override
  public void showLoadingView() {
    // The button is disabled as well as hidden, so a second save cannot start while the job runs.
    binding.btnSetBackground.setEnabled(false);
    binding.btnSetBackground.setVisibility(View.GONE);
    binding.btrSetBackgroundProgressBar.setVisibility(View.VISIBLE);
  }

  /**
   * The owner implements this to refresh after the background is saved or cleared.
   */
  public interface FragBackPickerCallback {

    void onBackgroundChanged();
  }
}
