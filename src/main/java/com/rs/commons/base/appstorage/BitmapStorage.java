/*
 * Saves, loads and deletes bitmaps as files in the app's cache or files directory. Every public
 * method resolves the name through getFileAccordingToType, so a given StorageType and name always
 * refer to the same file. Saving writes PNG and returns the absolute path, and it throws on I/O
 * failure. Loading and deleting check the file first and report a missing file as null or false.
 */
package com.rs.commons.base.appstorage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rs.commons.base.file.FileOperations;
import com.rs.commons.base.logging.Xlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapStorage {

    private static final int PNG_QUALITY = 100;
    private static final String LOG_TAG = Xlog.getTag(BitmapStorage.class);

    public static boolean deleteFile(Context context, StorageType storageType, String filename) {

        File fileToDelete = getFileAccordingToType(context, storageType, filename);

        // delete() is tried only after the existence check passes, so a missing name returns false
        // without an attempt to remove anything.
        return FileOperations.existsAndIsFile(fileToDelete) && fileToDelete.delete();
    }

    public static Bitmap getBitmap(Context context, StorageType storageType, String filename) {

        File fileToOpen = getFileAccordingToType(context, storageType, filename);

        if (FileOperations.existsAndIsFile(fileToOpen)) {

            try (FileInputStream in = new FileInputStream(fileToOpen)) {

                // decodeStream returns null for bytes that are not a decodable image, so callers
                // get null both for a missing file and for unreadable content.
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {

                Xlog.log("ERROR", "Item not found in" + storageType + ": " + filename, e, LOG_TAG, false, false);
            }
        }

        return null;
    }

    /**
     * Uses the application context, so an activity context and the application context resolve to
     * the same directory.
     */
    private static File getFileAccordingToType(Context context, StorageType storageType, String filename) {

        switch (storageType) {

            case CACHE_DIR:
                return new File(context.getApplicationContext().getCacheDir(), filename);
            case FILES_DIR:
                return new File(context.getApplicationContext().getFilesDir(), filename);
            default:
                // A null storageType fails before this line, at the switch, with a
                // NullPointerException.
                throw new AssertionError("Unknown storage type");
        }
    }

    public static String saveBitmap(Context context, StorageType storageType, Bitmap image, String fileName) throws IOException {

        File imgFile = getFileAccordingToType(context, storageType, fileName);
        // If the directory cannot be written, the stream constructor throws an IOException that
        // propagates to the caller. An existing file with the same name is truncated.
        try (FileOutputStream fos = new FileOutputStream(imgFile)) {
            // PNG is lossless, so the quality argument does not change the output.
            image.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, fos);
            fos.flush();
        }

        Xlog.log("MESSG", "saved bitmap to " + storageType + ", absolutePath: " + imgFile, LOG_TAG, false, false);

        return imgFile.getAbsolutePath();
    }
}
