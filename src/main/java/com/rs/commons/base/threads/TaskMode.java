/*
 * How ThreadManager treats a new task whose type-value matches a running one.
 */
package com.rs.commons.base.threads;

@SuppressWarnings("unused")
public enum TaskMode {

	MULTIPLE_ALLOWED, REPLACE_PREVIOUS, DISCARD_IF_ALREADY_EXISTS

}
