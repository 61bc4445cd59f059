/*
 * In-memory key-value cache where each entry has its own expiry. A save wraps the value in a
 * CacheItem stamped with the current time, and a read returns it only while store time plus
 * lifetime is still in the future. Expired entries are not removed on read; they stay in the map
 * until they are overwritten or invalidated. Every public method is synchronized on the instance,
 * and the private helpers are called only from those methods, so the HashMap is only used under
 * that lock.
 */
package com.rs.commons.base.cache;

import com.rs.commons.base.logging.Xlog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Simple memory based cache.<br>
 * 
 * Objects are stored using the cacheKey and the cacheTimeToLive = -999 if
 * should be stored forever.
 * 
 */

public class CacheStore {

	private final String LOG_TAG = Xlog.getTag(this);

	/**
	 * Sentinel lifetime. Any other value, including zero or a negative number, is treated as an
	 * ordinary duration.
	 */
	private static final long TIME_TO_LIVE_FOREVER = -999;

	private volatile Map<String, CacheItem> cacheMap;

	public CacheStore() {

		cacheMap = new HashMap<>();
	}

	/**
	 * TTL = -999 means the objects will NEVER expire
	 */
	private boolean isValidItem(CacheItem cacheItem) {

		if ((cacheItem != null)) {

			long ttlParameter = cacheItem.getCacheTimeToLive();

			// Example: an item stored at 10,000 with a TTL of 5,000 is valid while the clock reads
			// below 15,000. A TTL of 0 is already invalid within the same millisecond.
			if (ttlParameter == TIME_TO_LIVE_FOREVER) {
				return true;
			} else if ((cacheItem.getCacheStoreTime() + cacheItem.getCacheTimeToLive()) > System
					.currentTimeMillis()) {
				return true;
			}
		}
		return false;
	}

	private synchronized void saveToCacheInternal(String cacheKey,
			Object cacheAble, long cacheTimeToLive) {

		// Null values are rejected because getFromCache also returns null for a missing or expired
		// key, so a stored null could not be told apart from a miss.
		if (cacheKey == null || cacheAble == null) {
			throw new AssertionError("cacheKey and cacheAble cannot be null");
		}

		CacheItem cacheItem = new CacheItem();
		cacheItem.setCacheObject(cacheAble);
		cacheItem.setCacheStoreTime(System.currentTimeMillis());
        cacheItem.setCacheTimeToLive(cacheTimeToLive);

		Xlog.log("MESSG", "saveToCache: " + cacheAble.getClass().getSimpleName(), LOG_TAG, false, false);

		// Replaces any earlier entry under the same key and resets its store time.
		cacheMap.put(cacheKey, cacheItem);
	}

	/**
	 * @param cacheKey
	 * @return returns the stored object or null in case the object is not found
	 *         or expired
	 */
	public synchronized Object getFromCache(String cacheKey) {

		// HashMap accepts a null key, so a null lookup simply misses.
		CacheItem cacheItem = cacheMap.get(cacheKey);

		if (isValidItem(cacheItem)) {

			Xlog.log("MESSG", "getFromCache returning: " + cacheItem.getCacheObject().getClass().getSimpleName(), LOG_TAG, false, false);

			return cacheItem.getCacheObject();
		}

		Xlog.log("MESSG", "getFromCache returning null", LOG_TAG, false, false);

		return null;
	}

	public synchronized void invalidate(String cacheKey, CacheKeyMatch matchType) {

        Xlog.log("MESSG", "invalidate cacheKey: " + cacheKey, LOG_TAG, false, false);

		if (cacheKey == null) {
			throw new AssertionError("Cannot invalidate null cacheKey!");
		}

        // A null matchType throws a NullPointerException here.
        switch (matchType) {
    		case EXACT:
    			cacheMap.remove(cacheKey);
    			break;

    		case PARTIAL:

    			Iterator<Map.Entry<String, CacheItem>> iter = cacheMap.entrySet()
    					.iterator();
    			while (iter.hasNext()) {

    				// PARTIAL is substring matching: invalidating "user" also removes "user_1" and
    				// "olduser", and an empty string removes every entry. Removing through the
    				// iterator avoids ConcurrentModificationException.
    				final String key = iter.next().getKey();

                    if (key.contains(cacheKey)) {
    					iter.remove();
    				}
    			}
    			break;
    		default:
                break;
        }
	}

	/**
	 * Keys are handled in order, and the lock is reentrant for the nested calls. A null element
	 * throws AssertionError after the earlier keys have already been removed.
	 */
	public synchronized void invalidate(String[] cacheKey, CacheKeyMatch matchType) {

		for (String key : cacheKey) {
			invalidate(key, matchType);
		}
	}

	/**
	 * Applies the same expiry rule as getFromCache. Because expiry depends on the clock, a true
	 * result can become false by the time of a later read.
	 */
	public synchronized boolean isValid(String cacheKey) {

        return isValidItem(cacheMap.get(cacheKey));
	}

	/**
	 * Saves the object in the cache indefinitely (until
	 * VM collects the application)
	 */
	public synchronized void saveToCache(String cacheKey, Object cacheAble) {

        saveToCacheInternal(cacheKey, cacheAble, TIME_TO_LIVE_FOREVER);
	}

	/**
	 * Saves the object in the cache for cacheTimeToLive milliseconds
	 */
	public synchronized void saveToCache(String cacheKey, Object cacheAble,
			long cacheTimeToLive) {

        saveToCacheInternal(cacheKey, cacheAble, cacheTimeToLive);
	}
}
