package com.rs.commons.base.eventbus;

/** Listener receiving the messages delivered by the event bus. */
public interface EventBusListener {

	/**
	 * Called on the main thread when a message is delivered to this listener.
	 */
	public void onEventFromBus( EventBusMessage eventBusMessage );
}
