/*
 * Gives the widget host a fresh AppWidgetViewsFactory for each request, passing along the intent
 * that carries the widget id.
 */
package com.galvizo.launchy.widget.view.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetRemoteViewService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent ) {
        return new AppWidgetViewsFactory(getApplicationContext(), intent);
    }

}
