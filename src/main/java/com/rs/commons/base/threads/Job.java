/*
 * Work that ThreadManager runs; Task sets its taskId and later calls recycle.
 */
package com.rs.commons.base.threads;

@SuppressWarnings("unused")
public interface Job {

	void run() throws Exception;
	void stopJob();
	void recycle();
	void setTaskId(String taskId);
	String getTaskId();

}
