/*
 * Mutable holder that pairs an error code with an optional message and Throwable. The static
 * factories fill the first one, two or three fields and leave the rest null, and the setters can
 * change any field afterwards.
 */
package com.rs.commons.base.data;

public class ErrorInfo {

	private String errorCode;
	private String errorMessage;
	private Throwable exception;
	
	/**
	 * Factory method.
	 */
	public static ErrorInfo newGeneralError( ) {
		// Sets only the code, to ErrorCodesRs.GENERAL_EXCEPTION, so the message and exception stay
		// null.
		ErrorInfo errorInfo = new ErrorInfo( );
		errorInfo.setErrorCode( ErrorCodesRs.GENERAL_EXCEPTION );
		
		return errorInfo;
	}
	
	/**
	 * Factory method.
	 */
	public static ErrorInfo newInstance( String errorCode ) {
		// The message and exception remain null.
		ErrorInfo errorInfo = new ErrorInfo( );
		errorInfo.setErrorCode( errorCode );
		
		return errorInfo;
	}
	
	/**
	 * Factory method.
	 */
	public static ErrorInfo newInstance( String errorCode, String errorMessage ) {
		ErrorInfo errorInfo = new ErrorInfo( );
		errorInfo.setErrorCode( errorCode );
		errorInfo.setErrorMessage( errorMessage );
		
		return errorInfo;
	}
	
	/**
	 * Factory method.
	 */
	public static ErrorInfo newInstance( String errorCode, String errorMessage, Throwable exception ) {
		// Each argument is stored as given, including null, so callers can pass a code and message
		// with no cause.
		ErrorInfo errorInfo = new ErrorInfo( );
		errorInfo.setErrorCode( errorCode );
		errorInfo.setErrorMessage( errorMessage );
		errorInfo.setException( exception );
		
		return errorInfo;
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Throwable getException() {
		return exception;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}
}
