/*
 * String constants for error identifiers, each equal to its own name, plus MESSAGE_OOPS, which
 * holds a readable sentence instead.
 */
package com.rs.commons.base.data;

public class ErrorCodesRs {
	public static final String GENERAL_EXCEPTION = "GENERAL_EXCEPTION";
	public static final String NO_CONNECTION = "NO_CONNECTION";
	public static final String MESSAGE_OOPS = "Oops... Something went wrong.";
	public static final String DATA_CHANGED = "DATA_CHANGED";
	public static final String DATA_NOT_FOUND = "DATA_NOT_FOUND";
	
}
