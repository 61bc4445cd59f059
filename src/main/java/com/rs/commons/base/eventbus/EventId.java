/*
 * Holds the event id constant GENERIC_ID, whose value matches its name.
 */
package com.rs.commons.base.eventbus;

public class EventId {

	public static final String GENERIC_ID = "GENERIC_ID";
}
