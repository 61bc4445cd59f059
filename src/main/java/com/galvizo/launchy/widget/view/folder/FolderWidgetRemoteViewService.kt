/*
 * Each time a widget's collection view binds to this service, it returns a new factory; the
 * binding intent is passed straight to it.
 */
package com.galvizo.launchy.widget.view.folder

import android.content.Intent
import android.widget.RemoteViewsService

class FolderWidgetRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return FolderWidgetViewsFactory(applicationContext, intent)
    }
}
