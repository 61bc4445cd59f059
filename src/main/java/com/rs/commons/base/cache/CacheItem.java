/*
 * Plain holder that pairs a cached value with the time it was stored and its lifetime. CacheStore
 * creates one per save and compares store time plus lifetime against the clock.
 */
package com.rs.commons.base.cache;

/**
 * Holds items for storing in cache.
 * 
 */

public class CacheItem {

	private Object cacheObject;
	/**
	 * Milliseconds from System.currentTimeMillis() at save time.
	 */
	private long cacheStoreTime;
	//In milliseconds
	private long cacheTimeToLive;
	
	public Object getCacheObject() {
		return cacheObject;
	}
	
	public long getCacheStoreTime() {
		return cacheStoreTime;
	}
	
	public long getCacheTimeToLive() {
		return cacheTimeToLive;
	}
	
	public void setCacheObject(Object cacheObject) {
		this.cacheObject = cacheObject;
	}
	
	public void setCacheStoreTime(long cacheStoreTime) {
		this.cacheStoreTime = cacheStoreTime;
	}
	
	public void setCacheTimeToLive(long cacheTimeToLive) {
		this.cacheTimeToLive = cacheTimeToLive;
	}
}
