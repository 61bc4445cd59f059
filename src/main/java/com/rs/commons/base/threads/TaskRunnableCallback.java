/*
 * Events TaskRunnable reports to its Task: started, finished or exception.
 */
package com.rs.commons.base.threads;

@SuppressWarnings("unused")
public interface TaskRunnableCallback {
    
	void onRunnableFinished();
	void onRunnableException(Throwable e);
	void onRunnableStarted();
    
}
