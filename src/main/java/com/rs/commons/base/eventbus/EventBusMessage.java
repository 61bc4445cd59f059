package com.rs.commons.base.eventbus;

import java.util.List;

/**
 * Message for the event bus: its id and the receivers it goes to.
 */
public class EventBusMessage {

	private final String messageId;
	private final List< EventBusReceiver > eventBusReceiverList;

	public EventBusMessage( String messageId, List< EventBusReceiver > eventBusReceiverList ) {
		this.messageId = messageId;
		this.eventBusReceiverList = eventBusReceiverList;
	}

	public String getMessageId() {
		return messageId;
	}

	public List< EventBusReceiver > getEventBusReceiverList() {
		return eventBusReceiverList;
	}
}
