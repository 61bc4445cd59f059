/*
 * Routes messages to listeners registered under receiver keys. deliverMessage looks up each
 * receiver named in the message and posts the listener call to a main-looper Handler, so callbacks
 * run on the main thread in receiver-list order.
 */
package com.rs.commons.base.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.rs.commons.base.logging.Xlog;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventBus {

	private final String LOG_TAG = Xlog.getTag( this.getClass() );
	
	private final Handler handler = new Handler( Looper.getMainLooper() );

	/**
	 * Keeps insertion order; registering the same receiver again replaces its listener.
	 */
	private final Map< EventBusReceiver, EventBusListener > receiversMap = new LinkedHashMap< EventBusReceiver, EventBusListener >( );

	public void deliverMessage( final EventBusMessage eventBusMessage ) {
		if( eventBusMessage.getEventBusReceiverList().isEmpty() )
			throw new AssertionError( "Cannot deliver message because receiver list is empty" );
		
		if( eventBusMessage.getMessageId().isEmpty() ) {
			throw new AssertionError( "Cannot deliver message without an id" );
		}
		
		for( EventBusReceiver eventBusReceiver : eventBusMessage.getEventBusReceiverList() ) {
			// The lookup happens now, on the caller's thread, and only the callback is deferred,
			// so a listener registered after this call misses the message.
			final EventBusListener eventBusListener = receiversMap.get( eventBusReceiver );
			if( eventBusListener != null ) {
				handler.post( new Runnable( ) {
					@Override
					public void run() {
						eventBusListener.onEventFromBus( eventBusMessage );
					}
				} );
			} else {
				Xlog.log( Xlog.ERROR, "deliverMessage to " + eventBusReceiver + " failed, because not in map", LOG_TAG, false, false );
			}
		}
	}
	
	public void register( EventBusReceiver eventBusReceiver, EventBusListener eventBusListener ) {
		receiversMap.put( eventBusReceiver, eventBusListener );
	}
}
