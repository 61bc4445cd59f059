/*
 * Chooses whether Task posts TaskCallback events to the main thread (YES) or not.
 */
package com.rs.commons.base.threads;

@SuppressWarnings("unused")
public enum PostRunnable {

	YES, NO;

}
