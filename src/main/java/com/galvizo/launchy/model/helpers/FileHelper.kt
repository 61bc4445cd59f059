/*
 * Saves, loads and deletes bitmaps in the app's private files or cache directory through
 * BitmapStorage, and clears one widget's cached files. The bitmap methods differ only in the
 * StorageType they pass, so a file must be read and deleted with the same type it was saved with.
 * The save methods swallow IOException and return null.
 */
package com.galvizo.launchy.model.helpers

import android.content.Context
import android.graphics.Bitmap
import com.rs.commons.base.appstorage.BitmapStorage
import com.rs.commons.base.appstorage.StorageType
import com.galvizo.launchy.util.Xaux
import org.slf4j.LoggerFactory
import java.io.IOException

class FileHelper(private val context: Context) {

    private val log = LoggerFactory.getLogger(FileHelper::class.java)

    /**
     * Returns whatever BitmapStorage.saveBitmap returns, or null after printing the stack trace of
     * an IOException.
     */
    fun saveBitmapToAppDir(bitmap: Bitmap, filename: String?): String? {
        return try {
            BitmapStorage.saveBitmap(context, StorageType.FILES_DIR, bitmap, filename)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun saveBitmapToCacheDir(bitmap: Bitmap, filename: String?): String? {
        return try {
            BitmapStorage.saveBitmap(context, StorageType.CACHE_DIR, bitmap, filename)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun getBitmapFromAppDir(filename: String?): Bitmap? {
        return BitmapStorage.getBitmap(context, StorageType.FILES_DIR, filename)
    }

    fun getBitmapFromCacheDir(filename: String?): Bitmap? {
        return BitmapStorage.getBitmap(context, StorageType.CACHE_DIR, filename)
    }

    fun deleteBitmapInAppDir(filename: String?): Boolean {
        return BitmapStorage.deleteFile(context, StorageType.FILES_DIR, filename)
    }

    fun deleteBitmapFromCacheDir(filename: String?): Boolean {
        return BitmapStorage.deleteFile(context, StorageType.CACHE_DIR, filename)
    }

    /**
     * Scans only the top level of the cache directory and deletes files whose names start with
     * this widget's prefix followed by ROW or TITLE. A failed delete is ignored.
     */
    fun deleteCacheForWidget(appWidgetId: Int) {
        val cacheDir = context.cacheDir
        if (cacheDir != null) {
            val files = cacheDir.listFiles()
            if (files != null) {
                for (file in files) {
                    // get filename
                    val filename = file.name

                    val widgetIdPrefix = Xaux.getWidgetCacheDirFilePrefix(appWidgetId)

                    // delete if it matches the widgetId; the ROW/TITLE marker keeps widget 7 from
                    // matching the files of widget 70
                    if (filename.startsWith(widgetIdPrefix + "ROW") || filename.startsWith(widgetIdPrefix + "TITLE")) {
                        log.debug("Deleting cache file: {}", file.name)
                        file.delete()
                    }
                }
            }
        }
    }
}
