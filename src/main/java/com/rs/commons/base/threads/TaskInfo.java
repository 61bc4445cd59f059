/*
 * Describes a submission: a TaskMode plus a type and value. From these a task id of the form
 * type-value/uid is built on first request. ThreadManager matches running tasks on the type-value
 * part to apply REPLACE_PREVIOUS and DISCARD_IF_ALREADY_EXISTS.
 */
package com.rs.commons.base.threads;

import com.rs.commons.base.util.AuxFuncRs;

@SuppressWarnings("unused")
public class TaskInfo {

	private static final String SEPARATOR_TYPE_VALUE = "-";
	private static final String SEPARATOR_VALUE_UID = "/";

	public static final String TASK_ID_DEFAULT_TYPE = "TASK_ID_DEFAULT_TYPE";
	public static final String TASK_ID_DEFAULT_VALUE = "TASK_ID_DEFAULT_VALUE";
	
	private String taskIdType;
	private String taskIdValue;
	private String taskIdTypeValueUid;
	private TaskMode taskMode;

	private TaskInfo() {}
	
	/**
	 * Type "IMG" and value "42" give "IMG-42".
	 */
	public static String createIdTypeValue(String taskIdType, String taskIdValue) {
		return taskIdType + SEPARATOR_TYPE_VALUE + taskIdValue;
	}
	
	private static String createIdTypeValueUid(String taskIdType, String taskIdValue) {
		// Appends "/" and the result of AuxFuncRs.getUidNoDash(), giving for example "IMG-42/"
		// followed by that result.
		return TaskInfo.createIdTypeValue(taskIdType, taskIdValue) + SEPARATOR_VALUE_UID + AuxFuncRs.getUidNoDash();
	}
	
	/**
	 * Returns a new instance on every call, so each default submission builds its own id.
	 */
	public static TaskInfo getDefault() {
		TaskInfo taskInfo = new TaskInfo();
		taskInfo.setTaskMode(TaskMode.MULTIPLE_ALLOWED);
		taskInfo.setTaskIdType(TASK_ID_DEFAULT_TYPE);
		taskInfo.setTaskIdValue(TASK_ID_DEFAULT_VALUE);

		return taskInfo;
	}

	public static String getIdPartType(String taskId) {
		// Cuts at the first "-": "IMG-42/x" gives "IMG". A type that contains "-" is cut short.
		// With no "-" at all, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		return taskId.substring(0, taskId.indexOf(SEPARATOR_TYPE_VALUE));
	}

	public static String getIdPartTypeValue(String taskId) {
		// Cuts at the first "/": "IMG-42/x" gives "IMG-42". A value that contains "/" is cut at
		// that point.
		return taskId.substring(0, taskId.indexOf(SEPARATOR_VALUE_UID));
	}

	public static TaskInfo newInstance(TaskMode taskMode, String taskIdType,
	                                   String taskIdValue) {
		TaskInfo taskInfo = new TaskInfo();
		taskInfo.setTaskMode(taskMode);
		taskInfo.setTaskIdType(taskIdType);
		taskInfo.setTaskIdValue(taskIdValue);

		return taskInfo;
	}

	public String getTaskId() {
		// Once built, the id never changes, so setters called after the first getTaskId have no
		// effect on it.
		if (taskIdTypeValueUid == null) {
			taskIdTypeValueUid = createIdTypeValueUid(taskIdType, taskIdValue);
		}

		return taskIdTypeValueUid;
	}
	
	public String getTaskIdType() {
		return taskIdType;
	}
	
	public String getTaskIdValue() {
		return taskIdValue;
	}
	
	public TaskMode getTaskMode() {
		return taskMode;
	}

	public void setTaskIdType(String taskIdType) {
		this.taskIdType = taskIdType;
	}

	public void setTaskIdValue(String taskIdValue) {
		this.taskIdValue = taskIdValue;
	}

	public void setTaskMode(TaskMode taskMode) {
		this.taskMode = taskMode;
	}
	
}
