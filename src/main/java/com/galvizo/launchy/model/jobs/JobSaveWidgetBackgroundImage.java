/*
 * Saves a bitmap as the background image of one app widget and records its file name. run first
 * removes the previously recorded file and any other file carrying the widget's name prefix. It
 * then optionally scales the bitmap down, writes it under a name stamped with the current time and
 * stores that name in the design repository. Cleanup runs before the save, so the newly written
 * file is never caught by the prefix sweep.
 */
package com.galvizo.launchy.model.jobs;

import android.graphics.Bitmap;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.model.Global;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobSaveWidgetBackgroundImage extends JobBase implements Job {

  /**
   * Passed to createScaledDownBitmap, and only when resize is TRUE.
   */
  private static final int MAX_SIZE = 1200;

  private Logger log = LoggerFactory.getLogger(JobSaveWidgetBackgroundImage.class);

  private Bitmap bitmap;
  private int appWidgetId;
  private Boolean resize;

  private void cleanAllFilesForAppwidgetId(int appWidgetId) {
    // trailing separator keeps e.g. widget 1 from matching files of widget 12
    final String prefix = "background_wid_" + appWidgetId + "_";
    // Lists every file in the app's private files directory, not only background images; the
    // prefix check that follows filters them.
    final String[] files = Global.S.getContext().fileList();
    for (String fileName : files) {
      if (!fileName.startsWith(prefix)) {
        continue;
      }
      final File file = new File(Global.S.getContext().getFilesDir(), fileName);
      // Files that are already gone or fail to delete are skipped without logging.
      if (file.exists() && file.delete()) {
        log.debug("deleted file: {}, path: {}", file, file.getPath());
      }
    }
  }

  private void deleteCroppedFileIfExists(int appWidgetId) {
    final String croppedFileName =
        Global.S.getRepoDesign().getWidgetUserBackground(appWidgetId);
    final File lastCroppedFile =
        new File(Global.S.getContext().getFilesDir(), croppedFileName);
    if (lastCroppedFile.exists()) {
      // After a successful delete the stored name is overwritten, so the repository no longer
      // points at the removed file. If the delete fails, the stored name is kept.
      if (lastCroppedFile.delete()) {
        log.debug("delete file: {}, path: {}", croppedFileName, lastCroppedFile.getPath());
        Global.S.getRepoDesign().setWidgetUserBackgroundFileName(appWidgetId, "");
      } else {
        log.debug("not found file: {}, path: {}", croppedFileName, lastCroppedFile.getPath());
      }
    }
    // Runs even when no recorded file exists, so leftover files for this widget are still removed.
    cleanAllFilesForAppwidgetId(appWidgetId);
  }

  /**
   * For widget 7 this yields background_wid_7_ followed by the millisecond clock and .png, which
   * matches the cleanup prefix for widget 7 only.
   */
  private String getCroppedFileNameWithSystemMillis(int appWidgetId) {
    return "background_wid_"
        + appWidgetId
        + "_"
        + System.currentTimeMillis() + ".png";
  }

  @Override public void run() throws Exception {
    deleteCroppedFileIfExists(appWidgetId);
    final String croppedFileNameWithSystemMillis =
        getCroppedFileNameWithSystemMillis(appWidgetId);

    // A null resize flag is treated as false.
    if (Boolean.TRUE.equals(resize)) {
      bitmap = BitmapToolsRs.createScaledDownBitmap(bitmap, MAX_SIZE);
    }

    final String savedFilePath =
        Global.S.getDataHelpers()
            .getFileHelper()
            .saveBitmapToAppDir(bitmap, croppedFileNameWithSystemMillis);

    Global.S.getRepoDesign().setWidgetUserBackgroundFileName(appWidgetId, croppedFileNameWithSystemMillis);
    log.debug("saved file: {}, to: {}", croppedFileNameWithSystemMillis, savedFilePath);
  }

  public void setAppWidgetId(int appWidgetId) {
    this.appWidgetId = appWidgetId;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setLog(Logger log) {
    this.log = log;
  }

  public void setResize(Boolean resize) {
    this.resize = resize;
  }
}
