/*
 * One submission of a Job; ThreadManager pools Task objects and reuses them. ThreadManager takes a
 * Task from its pool, and initialize binds the job, info, callback and latch and creates the
 * TaskRunnable on first use. The runnable reports started, finished or exception back here. On
 * finished or exception the TaskCallback is notified, either directly or posted to the main-thread
 * Handler according to its PostRunnable, and then recycle releases the job and hands the Task back
 * to ThreadManager. workingThread is read and written under the ThreadManager instance monitor, so
 * a stop issued from another thread sees the current value.
 */
package com.rs.commons.base.threads;

import android.os.Handler;
import android.os.Looper;

import com.rs.commons.base.logging.Xlog;

@SuppressWarnings("unused")
public class Task implements TaskRunnableCallback {

	private final String LOG_TAG = Xlog.getTag("Task");

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Job job;
	private String taskId;
	private TaskCallback taskCallback;
	private TaskInfo taskInfo;
	private ThreadManagerType threadManagerType;
	private TaskRunnable taskRunnable;
	private TaskLatch taskLatch;
	private Thread workingThread;

	/**
	 * Order matters: the latch counts down first, then job.recycle clears the job's id so it can
	 * be resubmitted, and last ThreadManager removes this task by taskId, which is still set, and
	 * pools it. ThreadManager also calls it for a discarded task, which was never registered.
	 */
	void recycle() {
		Xlog.threadInfo("recycle taskId " + taskId, LOG_TAG, false, false);

		if (taskLatch != null) {
			taskLatch.decrement();
		}

		workingThread = null;
		// taskId and threadManagerType are kept, because taskFinished needs both to find and
		// remove the map entry.
		taskCallback = null;
		job.recycle();
		job = null;

		ThreadManager.INSTANCE.taskFinished(this);
	}

	public Job getJob() {
		return job;
	}

	public String getTaskId() {
		return taskId;
	}

	public TaskInfo getTaskInfo() {
		return taskInfo;
	}

	public TaskRunnable getTaskRunnable() {
		return taskRunnable;
	}

	public ThreadManagerType getThreadManagerType() {
		return threadManagerType;
	}

	public Thread getWorkingThread() {
		// Takes the same monitor as setWorkingThread. The monitor is reentrant, so this also works
		// from ThreadManager's synchronized stop methods.
		synchronized (ThreadManager.INSTANCE) {
			return workingThread;
		}
	}

	public void initialize(Job job, ThreadManagerType type, TaskInfo taskInfo,
	                       TaskCallback callback, TaskLatch taskLatch) {
		Xlog.log("MESSG", "initialize taskId " + taskId, LOG_TAG, false, false);

		// TaskInfo.getTaskId builds the id on first call and caches it, so submitting the same
		// TaskInfo twice yields the same id.
		taskId = taskInfo.getTaskId();
		this.job = job;
		job.setTaskId(taskId);
		this.threadManagerType = type;
		this.taskInfo = taskInfo;
		this.taskCallback = callback;
		this.taskLatch = taskLatch;

		// The TaskRunnable is created once per Task and reused each time the Task comes back from
		// the pool. Without the reset, a stop left over from an earlier run would make the next
		// run fail at once and make later stop calls be skipped.
		if (taskRunnable == null) {
			taskRunnable = new TaskRunnable(this);
		}

		taskRunnable.resetStopFlag();
	}

	@Override
	public void onRunnableException(final Throwable e) {
		Xlog.log("ERROR", "onRunnableException taskId " + taskId, e, LOG_TAG, false, false);

		//post if necessary
		if (taskCallback != null) {
			if (PostRunnable.YES.equals(taskCallback.getPostRunnable())) {
				// With YES, both the callback and recycle run on the main thread. The Task
				// therefore stays in ThreadManager's running map until the posted runnable
				// executes.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Xlog.threadInfo("notifying callback onTaskException for taskId " + taskId, LOG_TAG, false, false);
						taskCallback.onTaskException(e);
						recycle();
					}
				});
			} else {
				Xlog.threadInfo("notifying callback onTaskException for taskId " + taskId, LOG_TAG, false, false);
				taskCallback.onTaskException(e);
				recycle();
			}
		} else {
			// With no callback, recycle runs at once on the worker thread.
			recycle();
		}

	}

	@Override
	public void onRunnableFinished() {
		Xlog.threadInfo("onRunnableFinished taskId " + taskId, LOG_TAG, false, false);

		//post if necessary
		if (taskCallback != null) {
			if (PostRunnable.YES.equals(taskCallback.getPostRunnable())) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Xlog.threadInfo("notifying callback onTaskFinished for taskId " + taskId, LOG_TAG, false, false);
						taskCallback.onTaskFinished();
						recycle();
					}
				});
			} else {
				Xlog.threadInfo("notifying callback onTaskFinished for taskId " + taskId, LOG_TAG, false, false);
				taskCallback.onTaskFinished();
				recycle();
			}
		} else {
			recycle();
		}
	}

	@Override
	public void onRunnableStarted() {
		Xlog.threadInfo("onRunnableStarted taskId " + taskId, LOG_TAG, false, false);

		//post if necessary
		if (taskCallback != null) {
			// Started does not recycle. With posting, this message is queued on the Handler before
			// the finished or exception one, so the main thread sees the events in order.
			if (PostRunnable.YES.equals(taskCallback.getPostRunnable())) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Xlog.threadInfo("notifying callback onTaskStarted for taskId " + taskId, LOG_TAG, false, false);
						taskCallback.onTaskStarted();
					}
				});
			} else {
				Xlog.threadInfo("notifying callback onTaskStarted for taskId " + taskId, LOG_TAG, false, false);
				taskCallback.onTaskStarted();
			}
		}
	}

	public void setJob(Job job) {
		this.job = job;
	}

	public void setWorkingThread(Thread thread) {
		synchronized (ThreadManager.INSTANCE) {
			this.workingThread = thread;
		}
	}

}
