/*
 * Enum singleton giving shared access to one CacheStore and one EventBus, both created when
 * INSTANCE is first used, and to ThreadManager.INSTANCE.
 */
package com.rs.commons.base.globals;

import com.rs.commons.base.cache.CacheStore;
import com.rs.commons.base.eventbus.EventBus;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.ThreadManager;

public enum GlobalsRs {
	
	INSTANCE;
	
	private final String LOG_TAG = Xlog.getTag( this.getClass( ) );

	private CacheStore cacheStore;
	
	private EventBus eventBus;

	private GlobalsRs() {
		// With both flags false, Xlog.log writes to neither the console nor the file.
		Xlog.log( Xlog.MESSAGE, "GlobalsRs created", LOG_TAG, false, false );
		
		cacheStore = new CacheStore( );
		eventBus   = new EventBus( );
	}
	
	public synchronized CacheStore getCacheStore() {
		return cacheStore;
	}

	public synchronized EventBus getEventBus() {
		return eventBus;
	}

	public ThreadManager getThreadManager( ) {
		return ThreadManager.INSTANCE;
	}
	
}
