/*
 * Counts down once each time a Task sharing this latch is recycled, and calls
 * TasksFinishedCallback.allDone when the count reaches zero. Non-main threads can instead block in
 * waitForAllTasksToFinish.
 */
package com.rs.commons.base.threads;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

@SuppressWarnings("unused")
public class TaskLatch {

	private final long numberOfTasks;
	private CountDownLatch countDownLatchDone;
	private TasksFinishedCallback tasksFinishedCallback;
	
	public TaskLatch(int numberOfTasks, TasksFinishedCallback tasksFinishedCallback) {
		this.tasksFinishedCallback = tasksFinishedCallback;
		this.countDownLatchDone = new CountDownLatch(numberOfTasks);
		this.numberOfTasks = numberOfTasks;
	}
	
	public synchronized void decrement() {
		countDownLatchDone.countDown();
		
		// allDone runs on whichever thread recycles the last task: the worker thread, or the main
		// thread for posted callbacks. CountDownLatch stays at zero, so any extra decrement calls
		// allDone again.
		if (countDownLatchDone.getCount() <= 0) {
			if (tasksFinishedCallback != null) {
				tasksFinishedCallback.allDone();
			}
		}
	}
	
	public synchronized long getCount() {
		return countDownLatchDone.getCount();
	}

	public long getNumberOfTasks() {
		return numberOfTasks;
	}

	public void waitForAllTasksToFinish() throws InterruptedException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new AssertionError("Blocking call detected on main thread");
		}
		
		countDownLatchDone.await();
	}
	
}
