/*
 * Process-wide singleton that runs Jobs on one of three executors: a one-thread pool for SINGLE, a
 * fixed-size pool for MULTI, and a separate one-thread pool that BLOCKING callers wait on. runJob
 * wraps each Job in a pooled Task. For SINGLE and MULTI it then applies the TaskInfo's TaskMode
 * against a map of running tasks keyed by task id. A task's own recycle calls taskFinished, which
 * removes it from its map and returns it to the pool. The maps and the pool are used under this
 * instance's monitor. Stopping is cooperative: the stop methods only signal tasks found in the
 * maps.
 */
package com.rs.commons.base.threads;

import com.rs.commons.base.logging.Xlog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public enum ThreadManager {

	INSTANCE;

	/**
	 * Lower bound on MULTI threads, so small devices still get five.
	 */
	private static final int NUMBER_OF_CORES_MIN = 5;
	private static final int KEEP_ALIVE_TIME = 3; // seconds
	private static final String LOG_TAG = Xlog.getTag(INSTANCE);
	private static final int ONE_CORE = 1;

	private final ExecutorService executorServiceBlocking;
	private final ThreadPoolExecutor threadPoolExecutorMulti;
	private final ThreadPoolExecutor threadPoolExecutorSingle;
	/**
	 * Both maps hold running tasks keyed by their full id. Tasks are added in startExecution and
	 * removed in taskFinished. BLOCKING tasks never enter either map.
	 */
	private final Map<String, Task> runningJobsOnMulti;
	private final Map<String, Task> runningJobsOnSingle;
	/**
	 * Recycled Task objects, unbounded: taskFinished offers them and pollFromQueue takes them.
	 */
	private final Queue<Task> taskQueue;

	private synchronized boolean checkIfQueueContains(String stringToContain, Map<String, Task> runningJobs) {
		boolean result = false;

		for (Map.Entry<String, Task> eachTask : runningJobs.entrySet()) {
			String taskId = eachTask.getKey();

			// Matches anywhere in the key, not only at its start. An empty map returns false.
			if (taskId.contains(stringToContain)) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Holding the lock across the check and the registration means two DISCARD_IF_ALREADY_EXISTS
	 * submissions with the same type-value cannot both start.
	 */
	private synchronized void enforceTaskModeAndExecute(Task task, ThreadManagerType threadManagerType) {
		ThreadPoolExecutor threadPoolExecutor;
		Map<String, Task> runningJobs;

		switch (threadManagerType) {

			case SINGLE:
				runningJobs = runningJobsOnSingle;
				threadPoolExecutor = threadPoolExecutorSingle;
				break;

			case MULTI:
				runningJobs = runningJobsOnMulti;
				threadPoolExecutor = threadPoolExecutorMulti;
				break;

			default:
				// Reached only by BLOCKING, which runJob handles before calling this method.
				throw new AssertionError("Unknown ThreadManagerType");
		}

		switch (task.getTaskInfo().getTaskMode()) {

			case MULTIPLE_ALLOWED:
				// Ignores running tasks entirely.
				startExecution(task, runningJobs, threadPoolExecutor);
				break;

			case REPLACE_PREVIOUS:
				// Stopping only signals the old tasks, and they stay in runningJobs until they
				// finish. The new task is not registered yet, so it is not stopped itself. The "/"
				// after type-value keeps "A-1" from matching a running "A-12/..." task.
				stopAllOnByMatch(threadManagerType, TaskInfo.getIdPartTypeValue(task.getTaskId()) + "/", true);
				// The new task is registered while the old ones are still winding down. On MULTI
				// they may overlap in time; on SINGLE the new task waits in the queue behind them.
				startExecution(task, runningJobs, threadPoolExecutor);
				Xlog.log("MESSG", "Stopping previous and submitting " + task.getTaskId(), LOG_TAG, false, false);
				break;

			case DISCARD_IF_ALREADY_EXISTS:
				// A discarded task is never started and no callback fires, but it is recycled at
				// once: its latch counts down, the job's taskId is cleared and the Task is pooled.
				if (checkIfQueueContains(TaskInfo.getIdPartTypeValue(task.getTaskId()) + "/", runningJobs)) {
					Xlog.log("MESSG", "Not submitting task because task of this type already exists " + task.getTaskId(), LOG_TAG, false, false);
					task.recycle();
				}

				else {
					startExecution(task, runningJobs, threadPoolExecutor);
					Xlog.log("MESSG", "Submitting task " + task.getTaskId(), LOG_TAG, false, false);
				}

				break;
		}
	}

	private synchronized Task pollFromQueue() {
		// runJob calls this under the lock and then reinitialises whatever it returns. A reused
		// Task still holds its previous id and info until then.
		Task task = taskQueue.poll();

		if (task == null) {
			Xlog.log("MESSG", "task was null, creating a new task", LOG_TAG, false, false);
			task = new Task();
		}

		else {
			Xlog.log("MESSG", "reusing task from queue", LOG_TAG, false, false);
		}
		
		return task;
	}

	private void printDebug(String title) {

		String stringToDump = "*** " + title + "*** " + "running tasks on single: " + runningJobsOnSingle.size() + ", on multi: " + runningJobsOnMulti.size();
		Xlog.log("MESSG", stringToDump, LOG_TAG, false, false);

		stringToDump = "*** " + title + "*** " + "pool size on multi: " + threadPoolExecutorMulti.getPoolSize();
		Xlog.log("MESSG", stringToDump, LOG_TAG, false, false);
		
		Iterator it = runningJobsOnSingle.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry eachTask = (Map.Entry)it.next();
			Task eachTaskValue = (Task)eachTask.getValue();
			stringToDump = "*** " + title + " on single taskId: " + eachTaskValue.getTaskId();
			Xlog.log("MESSG", stringToDump, LOG_TAG, false, false);
		}

		it = runningJobsOnMulti.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry eachTask = (Map.Entry)it.next();
			Task eachTaskValue = (Task)eachTask.getValue();
			stringToDump = "*** " + title + "*** on multi taskId: " + eachTaskValue.getTaskId();
			Xlog.log("MESSG", stringToDump, LOG_TAG, false, false);
		}
	}

	private synchronized void startExecution(Task task, Map<String, Task> runningJobs, ThreadPoolExecutor threadPoolExecutor) {
		// The entry is added before execute, and this method holds the lock. A task that finishes
		// immediately therefore blocks in taskFinished until its entry exists.
		runningJobs.put(task.getTaskId(), task);
		threadPoolExecutor.execute(task.getTaskRunnable());
	}

	ThreadManager() {

		LinkedBlockingQueue<Runnable> multi = new LinkedBlockingQueue<>();
		LinkedBlockingQueue<Runnable> single = new LinkedBlockingQueue<>();		

		taskQueue = new LinkedBlockingQueue<>();

		// For example, 4 cores give 5 threads, and 8 cores give 9.
		int multiThreads = Runtime.getRuntime().availableProcessors() + 1;
		runningJobsOnMulti = new HashMap<>();

		// Core size equals maximum size, so the pool is fixed. The keep-alive applies only to
		// threads above the core size, so no idle thread is reclaimed.
		threadPoolExecutorMulti = new ThreadPoolExecutor(
				// minimum pool size
				Math.max(multiThreads, NUMBER_OF_CORES_MIN),
				// maximum pool size
				Math.max(multiThreads, NUMBER_OF_CORES_MIN),
				KEEP_ALIVE_TIME,
				TimeUnit.SECONDS,
				// the queue to use for holding tasks before they are executed
				multi);

		runningJobsOnSingle = new HashMap<>();

		// minimum pool size, maximum pool size, keep alive time, time unit of the keep alive time
		threadPoolExecutorSingle = new ThreadPoolExecutor(ONE_CORE, ONE_CORE,
				KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				// the queue to use for holding tasks before they are executed
				single);

		// newFixedThreadPool - Creates a thread pool that reuses a fixed number of threads operating off a shared unbounded queue
		executorServiceBlocking = Executors.newFixedThreadPool(1);
	}

	public void runJob(Job job, ThreadManagerType threadManagerType) {
		// Uses a default TaskInfo in MULTIPLE_ALLOWED mode and no callback.
		this.runJob(job, threadManagerType, TaskInfo.getDefault(), null);
	}
	
	public void runJob(Job job, ThreadManagerType threadManagerType,
	                   TaskCallback callback) {
		this.runJob(job, threadManagerType, TaskInfo.getDefault(), callback);
	}

	public void runJob(Job job, ThreadManagerType threadManagerType, TaskInfo taskInfo,
	                   TaskCallback callback) {
		this.runJob(job, threadManagerType, taskInfo, callback, null);
	}

	public void runJob(Job job, ThreadManagerType threadManagerType,
	                                TaskInfo taskInfo, TaskCallback callback,
	                                TaskLatch taskLatch) {
		Task task;

		synchronized (this) {
			// initialize below sets the job's taskId, so the same job is accepted again only after
			// its recycle has reset the id to null. The check and the initialize share one lock,
			// so two threads submitting the same job cannot both pass.
			String taskIdString = job.getTaskId();

			if (taskIdString != null) {
				throw new AssertionError("do not submit the same job more than once");
			}

			task = pollFromQueue();
			task.initialize(job, threadManagerType, taskInfo, callback, taskLatch);
		}

		// BLOCKING ignores TaskMode and waits here until the runnable returns; an interruption
		// restores the thread's interrupt status and an execution error is only printed.
		if (ThreadManagerType.BLOCKING.equals(threadManagerType)) {

			try {
				// A BLOCKING task is never registered in a map, so stopAll and stopAllOnByMatch
				// cannot reach it. When recycle calls taskFinished, that method only returns it to
				// the pool.
				Future<?> future = executorServiceBlocking.submit(task.getTaskRunnable());
				// TaskRunnable.run catches the job's own Throwables. An ExecutionException
				// therefore comes only from code outside that try, such as onTaskStarted throwing
				// with PostRunnable.NO.
				future.get();
			}

			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}

			catch (ExecutionException e) {
				e.printStackTrace();
			}
		}

		else {
			enforceTaskModeAndExecute(task, threadManagerType);
		}
	}

	public synchronized void stopAll(boolean alsoInterruptThread) {
		// BLOCKING falls into stopAllOn's default branch and stops nothing.
		ThreadManagerType[] values = ThreadManagerType.values();

		for (ThreadManagerType each : values) {
			stopAllOn(each, alsoInterruptThread);
		}
	}

	public synchronized void stopAllOn(ThreadManagerType threadManagerType, boolean alsoInterruptThread) {
		switch (threadManagerType) {
		
			case SINGLE:	
				// Tasks stay in the map until they finish, so this only signals them. Iterating is
				// safe from taskFinished's removals, because that method needs the lock this one
				// holds.
				for (Map.Entry<String, Task> eachTask : runningJobsOnSingle.entrySet()) {
					Task task = eachTask.getValue();
					task.getTaskRunnable().stop(alsoInterruptThread);
				}

				break;		
		
			case MULTI:
				for (Map.Entry<String, Task> eachTask : runningJobsOnMulti.entrySet()) {
					Task task = eachTask.getValue();
					task.getTaskRunnable().stop(alsoInterruptThread);
				}

				break;

			default:
		}
	}

	public synchronized void stopAllOnByMatch(ThreadManagerType threadManagerType, String stringToContain,
	                                          boolean alsoInterruptThread) {
		Xlog.log("MESSG", "stopAllOnByMatch on " + threadManagerType + ", stringToMatch: " + stringToContain, LOG_TAG, false, false);
		
		switch (threadManagerType) {
		
			case SINGLE:		
				for (Map.Entry eachTask : runningJobsOnSingle.entrySet()) {
					String taskId = (String)eachTask.getKey();
					
					// For example, "IMG-42/" matches "IMG-42/x", while a bare "IMG" would match
					// every key containing it.
					if (taskId.contains(stringToContain)) {
						Task task = (Task)eachTask.getValue();
						Xlog.log("MESSG", "stopping taskId: " + task.getTaskId(), LOG_TAG, false, false);
						task.getTaskRunnable().stop(alsoInterruptThread);
					}
				}
			
				break;		
		
			case MULTI:
				for (Map.Entry eachTask : runningJobsOnMulti.entrySet()) {
					String taskId = (String)eachTask.getKey();

					if (taskId.contains(stringToContain)) {
						Task task = (Task)eachTask.getValue();
						Xlog.log("MESSG", "stopping taskId: " + task.getTaskId(), LOG_TAG, false, false);
						task.getTaskRunnable().stop(alsoInterruptThread);
					}
				}

				break;

			default:
		}
	}

	public synchronized void taskFinished(Task task) {
		Xlog.log("MESSG", "taskFinished for taskId " + task.getTaskId(), LOG_TAG, false, false);
		
		// BLOCKING tasks and discarded tasks were never registered. For BLOCKING the switch
		// removes nothing, and both are simply pooled.
		switch (task.getThreadManagerType()) {
		
			case SINGLE:
				runningJobsOnSingle.remove(task.getTaskId());
				break;	
		
			case MULTI:
				runningJobsOnMulti.remove(task.getTaskId());
				break;

			default:
		}

		// Pooled only after removal, so a Task cannot be handed out again while it is still
		// registered as running.
		taskQueue.offer(task);
	}

}
