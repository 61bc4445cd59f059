/*
 * Called by TaskLatch when its count of recycled tasks reaches zero.
 */
package com.rs.commons.base.threads;

@SuppressWarnings("unused")
public interface TasksFinishedCallback {
    
	void allDone();
    
}
