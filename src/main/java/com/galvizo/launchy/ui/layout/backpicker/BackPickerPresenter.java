package com.galvizo.launchy.ui.layout.backpicker;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.rs.commons.base.globals.GlobalsRs;
import com.rs.commons.base.threads.PostRunnable;
import com.rs.commons.base.threads.TaskCallback;
import com.rs.commons.base.threads.ThreadManagerType;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.jobs.JobSaveWidgetBackgroundImage;

import java.io.File;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls widget background picker {@link com.galvizo.launchy.ui.layout.backpicker.FragBackPicker}.
 */
public class BackPickerPresenter {

  private Logger log = LoggerFactory.getLogger(BackPickerPresenter.class);

  private ViewBackPicker viewBackPicker;

  @Inject
  public BackPickerPresenter() {
  }

  /**
   * Deletes all background files for given app widget id, i.e. all files in the /files dir whose
   * names start with background_wid_[wid]_ (the separator keeps widget 1 from matching widget 12).
   */
  private void cleanAllFilesForAppwidgetId(int appWidgetId) {
    // fileList returns names only, so each name is resolved against getFilesDir and only the app's
    // private files directory is touched.
    for (String fi : Global.S.getContext().fileList()) {
      if (fi.startsWith("background_wid_" + appWidgetId + "_")) {
        File file = new File(Global.S.getContext().getFilesDir(), fi);
        if (file.exists()) {
          if (file.delete()) {
            log.debug("deleted file: {}, path: {}", file, file.getPath());
          }
        }
      }
    }
  }

  /**
   * Deletes the current cropped background file of the active app widget and all other background
   * files for that app widget id.
   */
  private void deleteCroppedFileIfExists() {
    int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
    String activeCroppedFileName =
        Global.S.getRepoDesign().getWidgetUserBackground(activeAppWidgetId);
    File file =
        new File(Global.S.getContext().getFilesDir(), activeCroppedFileName);
    if (file.exists()) {
      // The stored file name is cleared only after a successful delete; if delete fails, the
      // preference still points at the file.
      if (file.delete()) {
        log.debug("delete file: {}, path: {}", activeCroppedFileName, file.getPath());
        //clear widget user background preference from preferences file
        Global.S.getRepoDesign().setWidgetUserBackgroundFileName(activeAppWidgetId, "");
      } else {
        log.debug("not found file: {}, path: {}", activeCroppedFileName, file.getPath());
      }
    }
    // Runs whether or not the cropped file existed, so any leftover background_wid_[wid]* file,
    // such as the _orig.png copy, is removed too.
    cleanAllFilesForAppwidgetId(activeAppWidgetId);
  }

  private String getOrigFileName() {
    int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
    // For example, active id 7 gives "background_wid_7_orig.png", which matches the prefix removed
    // by cleanAllFilesForAppwidgetId.
    return "background_wid_" +
        activeAppWidgetId +
        "_orig.png";
  }

  /**
   * Saves new cropped bitmap as the background of the active app widget asynchronously, showing
   * the loading view while saving and dismissing the view when done.
   *
   * @param croppedBitmap - new bitmap to set as a new widget background.
   */
  private void saveCroppedBackgroundImage(Bitmap croppedBitmap) {
    JobSaveWidgetBackgroundImage jobSaveWidgetBackgroundImage = new JobSaveWidgetBackgroundImage();
    jobSaveWidgetBackgroundImage.setBitmap(croppedBitmap);
    jobSaveWidgetBackgroundImage.setResize(true);
    jobSaveWidgetBackgroundImage.setAppWidgetId(
        Global.S.getRepoPrefs().getActiveAppWidgetId());
    // The job runs on the MULTI pool and its callbacks touch fragment views, so viewBackPicker and
    // its binding must still be alive when they fire.
    GlobalsRs.INSTANCE.getThreadManager().
        runJob(
            jobSaveWidgetBackgroundImage,
            ThreadManagerType.MULTI,
            new TaskCallback(PostRunnable.YES) {
              // On failure only the loading view is hidden and the picker stays open, so the user
              // can press Set background again.
              @Override public void onTaskException(Throwable t) {
                viewBackPicker.hideLoadingView();
              }

              // Dismisses with true only after the job has finished, so onBackgroundChanged never
              // fires before the save completes.
              @Override public void onTaskFinished() {
                log.debug("onTaskFinished, dismissing view");
                viewBackPicker.hideLoadingView();
                viewBackPicker.dismissView(true);
              }

              @Override public void onTaskStarted() {
                viewBackPicker.showLoadingView();
              }
            }
        );
  }

  /**
   * An empty string means no original is stored; onStart checks for it with isEmpty.
   */
  private void setWidgetBackgroundOriginalStringUri(String widgetBackgroundOriginalStringUri) {
    int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
    Global.S.getRepoDesign().setWidgetBackgroundOriginalStringUri(activeAppWidgetId,
        widgetBackgroundOriginalStringUri);
  }

  /**
   * Decodes the image behind the given Uri and saves it to the application files directory with
   * the original suffix, so it is still available if the user deletes the original image from the
   * device.
   */
  private void storeOriginalImageToAppAssetsSync(final Uri imageUri) {
    ContentResolver contentResolver = Global.S.getContext().getContentResolver();
    try {
      Bitmap bitmap;
      // ImageDecoder exists only from API 28, so older versions decode through MediaStore.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
      } else {
        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, imageUri);
        bitmap = ImageDecoder.decodeBitmap(source);
      }
      String savedFile = Global.S.getDataHelpers()
          .getFileHelper()
          .saveBitmapToAppDir(bitmap, getOrigFileName());
      log.debug("saved original file: {}", savedFile);
    } catch (Exception e) {
      // Any failure is logged and swallowed, and the caller gets no signal that the copy failed.
      log.error("Error saving original file", e);
    }
  }

  /**
   * Order matters: the original URI is cleared before the files are deleted, so a later onStart
   * finds no stored URI and does not reload the old image as the preview.
   */
  public void clearUserBackground() {
    setWidgetBackgroundOriginalStringUri("");
    deleteCroppedFileIfExists();
    viewBackPicker.clearBackground();
    viewBackPicker.dismissView(true);
  }

  public void onStart() {
    int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
    // Reset on every start, so the progress bar is never left showing when the view comes back.
    viewBackPicker.hideLoadingView();
    // if the user selected original image from gallery previously, load the preview from it using the
    // original string uri and return
    String widgetBackgroundOriginalStringUri =
        Global.S.getRepoDesign().getWidgetBackgroundOriginalStringUri(activeAppWidgetId);
    // A stored original URI takes precedence over the cropped file, so the preview shows the
    // uncropped image and it can be cropped again.
    if (!widgetBackgroundOriginalStringUri.isEmpty()) {
      viewBackPicker.loadPreviewImage(Uri.parse(widgetBackgroundOriginalStringUri));
      return;
    }
    // load the cropped image file name for this appwidget id if it exists to be loaded as a
    // preview image in the crop view
    String backgroundFileName =
        Global.S.getRepoDesign().getWidgetUserBackground(activeAppWidgetId);
    // The cropped file is used only when no original URI is stored; this does not check that the
    // file still exists.
    if (!backgroundFileName.isEmpty()) {
      File bfile = new File(Global.S.getContext().getFilesDir(), backgroundFileName);
      viewBackPicker.loadPreviewImage(Uri.fromFile(bfile));
    }
  }

  /**
   * Replaces the logger for every later call, including job callbacks.
   */
  public void setLog(Logger log) {
    this.log = log;
  }

  /**
   * Must be called before any other public method; each of them dereferences viewBackPicker.
   * FragBackPicker calls this in onCreate.
   */
  public void setViewBackPicker(ViewBackPicker viewBackPicker) {
    this.viewBackPicker = viewBackPicker;
  }

  /**
   * Sets cropped bitmap as a new widget background image.
   *
   * @param croppedBitmap - new cropped bitmap as a widget background image, could be null if the
   *                      user clicked Set background but the crop view has no image, this will
   *                      result in just closing the back picker view.
   */
  public void setWidgetBackground(Bitmap croppedBitmap) {
    // A null bitmap means there is nothing to save; dismissing with false skips
    // onBackgroundChanged.
    if (croppedBitmap != null) {
      saveCroppedBackgroundImage(croppedBitmap);
    } else {
      viewBackPicker.dismissView(false);
    }
  }

  /**
   * Called when an image is selected from an external media picker intent
   * <p>
   * Loads the selected image to the crop view, calls {@link android.content.ContentResolver#takePersistableUriPermission(Uri, int)}
   * with {@link
   * Intent#FLAG_GRANT_READ_URI_PERMISSION} so the app can access the selected Uri in the future,
   * and stores the Uri as the original background of the active app widget.
   */
  public void userSelectedImageFromMediaPicker(Uri imageUri) {
    log.debug("user selected image uri: {}", imageUri);
    viewBackPicker.loadPreviewImage(imageUri);
    // The preview is loaded before the permission is taken; if takePersistableUriPermission throws
    // SecurityException, the URI is never stored as the original.
    Global.S.getContext().getContentResolver()
        .takePersistableUriPermission(imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    setWidgetBackgroundOriginalStringUri(imageUri.toString());
  }
}
