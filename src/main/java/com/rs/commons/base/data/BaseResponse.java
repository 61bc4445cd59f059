package com.rs.commons.base.data;

/**
 * Result of a job: a success flag (false until set) and, on failure, the error.
 */
public class BaseResponse {

	private boolean isSuccess;
	private ErrorInfo errorInfo;

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
}
