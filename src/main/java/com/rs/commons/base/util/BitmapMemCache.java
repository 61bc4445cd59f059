package com.rs.commons.base.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Class for managing bitmap memory cache
 */
public class BitmapMemCache {

    /** Bitmaps cached by string key, sized in kilo bytes */
    private LruCache<String, Bitmap> lruCache;

    /**
     * Add bitmap to memory cache
     * @param key cached object to retrieve by
     * @param bitmap object to save
     */
    public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Nulls are ignored quietly, since LruCache itself rejects null keys and values. All
        // methods need init first, because lruCache is only created there.
        if (key == null || bitmap == null) {
            return;
        }
        // An existing entry is kept, so re-adding a key never replaces its bitmap. A changed image
        // needs a new key or evictAll.
        if (getBitmapFromMemCache(key) == null) {
            lruCache.put(key, bitmap);
        }
    }

    /**
     * Clears mem cache
     */
    public synchronized void evictAll() {
        lruCache.evictAll();
    }

    /**
     * Gets bitmap from media cache
     * @param key cached object to retrieve by
     * @return Bitmap
     */
    public synchronized Bitmap getBitmapFromMemCache(String key) {
        if (key == null) {
            return null;
        }
        return lruCache.get(key);
    }

    /**
     * Initialize with specified total cache size divisor
     * @param totalSizeDivisor int
     */
    public synchronized void init(int totalSizeDivisor) {
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilo bytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / ConstantsRs.VALUE_1024);

        // Use specified fraction of the available memory for this memory cache.
        final int cacheSize = maxMemory / totalSizeDivisor;

        // initialize cache with the computed size in kilo bytes
        lruCache = new LruCache<String, Bitmap>(cacheSize) {

            // Sizes must use the same kilobyte unit as cacheSize. A 1000 x 1000 ARGB_8888 bitmap
            // is 4,000,000 bytes, which counts as 3906. A bitmap under 1 KB counts as 0.
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / ConstantsRs.VALUE_1024;
            }
        };
    }

}
