/*
 * Holds the receiver name constant MAIN, whose value matches its name.
 */
package com.rs.commons.base.eventbus;

public class EventBusReceiver {

	public static final String MAIN = "MAIN";
}
