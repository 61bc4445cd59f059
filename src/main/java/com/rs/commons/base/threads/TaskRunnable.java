/*
 * Runs a Task's Job on a pool thread and reports each stage back to the Task. stop raises a flag,
 * asks the job to stop and can interrupt the worker thread. The flag is checked only once, before
 * the job starts, so a job that is already running must honour stopJob or interruption itself.
 */
package com.rs.commons.base.threads;

import android.os.Process;

import com.rs.commons.base.logging.Xlog;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class TaskRunnable implements Runnable {

	private final String LOG_TAG = Xlog.getTag(getClass());

	private final Task task;
	private AtomicBoolean isStop = new AtomicBoolean(false);

	public TaskRunnable(Task task) {
		this.task = task;
	}
	
	private void checkInterruption() throws InterruptedException {
		Xlog.log("MESSG", "checking interruption for taskId " + task.getTaskId(), LOG_TAG, false, false);

		if (Thread.interrupted() || isStop.get()) {
			throw new InterruptedException();
		}
	}

	public void resetStopFlag() {
		Xlog.log("MESSG", "resetStopFlag for taskId " + task.getTaskId(), LOG_TAG, false, false);
		isStop.set(false);
	}

	@Override
	public void run() {
		Xlog.log("MESSG", "run start for taskId " + task.getTaskId(), LOG_TAG, false, false);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		task.onRunnableStarted();
		// The thread is recorded only after onRunnableStarted. A stop with interruption that
		// arrives before this point finds no thread and relies on the flag alone.
		task.setWorkingThread(Thread.currentThread());

		try {

			// A stop or interruption before the job starts becomes an InterruptedException, which
			// is reported through onRunnableException like any job failure.
			checkInterruption();
			task.getJob().run();
			task.onRunnableFinished();

		} catch (Throwable e) {
			Xlog.log("MESSG", "exception happened for taskId " + task.getTaskId(), LOG_TAG, false, false);
			task.onRunnableException(e);
		} finally {
			// Clears the interrupt status, so the pooled thread does not start its next task
			// already interrupted.
			Thread.interrupted();
		}
	}
	
	public void stop(boolean alsoInterruptThread) {
		// Later stop calls are ignored until initialize calls resetStopFlag for the next run.
		if (isStop.get()) {
			Xlog.log("MESSG", "stopJob was already called, skipping. taskId " + task.getTaskId(), LOG_TAG, false, false);
			return;
		}

		Xlog.log("MESSG", "calling stopJob for taskId " + task.getTaskId(), LOG_TAG, false, false);
		isStop.set(true);
		
		if (task.getJob() != null) {
			Xlog.log("MESSG", "stopping the job for taskId " + task.getTaskId(), LOG_TAG, false, false);
			task.getJob().stopJob();
		}
		
		if (alsoInterruptThread) {
			Thread thread = task.getWorkingThread();
			
			if (thread != null) {
				thread.interrupt();
				Xlog.log("MESSG", "calling interrupt on the thread in taskId " + task.getTaskId(), LOG_TAG, false, false);
			}
		}
	}
	
}
