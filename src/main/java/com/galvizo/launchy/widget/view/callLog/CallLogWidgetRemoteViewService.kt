/*
 * Each time a widget's collection view binds to this service, it returns a new factory built from
 * the application context and the binding intent.
 */
package com.galvizo.launchy.widget.view.callLog

import android.content.Intent
import android.widget.RemoteViewsService

class CallLogWidgetRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return CallLogWidgetViewsFactory(applicationContext, intent)
    }
}
