package com.rs.commons.base.threads;

/**
 * BLOCKING tasks are not tracked, so the stop methods and task modes never apply to them.
 */
@SuppressWarnings("unused")
public enum ThreadManagerType {

	// single thread
	SINGLE,

	// multi threaded
	MULTI,

	// this is a blocking call
	// it shouldn't be executed on the main thread.
	// it uses a thread pool behind the scene
	BLOCKING

}
