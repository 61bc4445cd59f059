/*
 * Stop flag and task id matching Job's stop, recycle and id methods. stopJob only raises the flag,
 * which running work must poll through isJobStopped. recycle resets both.
 */
package com.rs.commons.base.threads;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class JobBase {

	private AtomicBoolean isJobStopped = new AtomicBoolean(false);
	private String taskId;

	public String getTaskId() {
		return taskId;
	}

	public boolean isJobStopped() {
		return isJobStopped.get();
	}

	public void recycle() {
		isJobStopped.set(false);
		this.taskId = null;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void stopJob() {
		isJobStopped.set(true);
	}

}
