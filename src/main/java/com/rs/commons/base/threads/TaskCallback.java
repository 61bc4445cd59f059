/*
 * Receives a Task's started, finished and exception events. The PostRunnable given at construction
 * decides whether Task delivers them on the main thread.
 */
package com.rs.commons.base.threads;

@SuppressWarnings("unused")
public abstract class TaskCallback {

	private PostRunnable postRunnable;
	
	public TaskCallback (PostRunnable postRunnable) {
		this.postRunnable =  postRunnable;
	}

	public PostRunnable getPostRunnable() {
		return postRunnable;
	}

	public abstract void onTaskFinished();
	public abstract void onTaskStarted();
	public abstract void onTaskException(Throwable throwable);
	
}
