package com.rs.commons.base.cache;

/**
 * How a cache key is matched when invalidating.
 *
 */
public enum CacheKeyMatch {

	EXACT,
	/**
	 * Matches every key containing the given text, e.g. "user" also matches "user_42".
	 */
	PARTIAL
}
