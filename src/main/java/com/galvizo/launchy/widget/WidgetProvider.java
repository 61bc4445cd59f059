/*
 * Receives this widget's broadcasts and routes them to background work. Two custom actions are
 * matched in onReceive: row clicks go to ClickRowEvent and maintenance requests are queued on
 * MaintenanceJobIntentService. The superclass then dispatches the standard widget broadcasts to
 * onUpdate and onDisabled, and these queue PresenterService work tagged with an action string and
 * the affected widget ids.
 */
package com.galvizo.launchy.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.widget.presenter.MaintenanceJobIntentService;
import com.galvizo.launchy.widget.presenter.PresenterService;
import com.galvizo.launchy.widget.view.ClickRowEvent;

public class WidgetProvider extends AppWidgetProvider {

    private final String LOG_TAG = Xlog.getTag(WidgetProvider.class);

    /**
     * These action strings are the only ones onReceive handles itself, and they are compared with
     * equals against the incoming action.
     */
    public static final String EVENT_CLICK_ON_LIST_ROW = "EVENT_CLICK_ON_LIST_ROW";
    public static final String EVENT_DB_MAINTENANCE    = "EVENT_DB_MAINTENANCE";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        Xlog.log("MESSG", "onDeleted called, should delete the widget", LOG_TAG, false, false );
        super.onDeleted(context, appWidgetIds);
    }

    /** Called when all widgets has been removed from home screen !!! */
    @Override
    public void onDisabled(Context context)
    {
        Xlog.log("MESSG", "onDisabled called, sending SERVICE_ACTION_ON_DISABLED intent", LOG_TAG, false, false );
        // The ids are looked up through this provider's component rather than taken from a
        // parameter, because onDisabled is given none.
        int ids[] = AppWidgetManager.getInstance(context).getAppWidgetIds( new ComponentName(context, WidgetProvider.class) );
        Intent intent = new Intent( context.getApplicationContext(), PresenterService.class );
        intent.setAction( "SERVICE_ACTION_ON_DISABLED" );
        intent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS, ids );
        // The work is queued instead of done here, so the receiver returns quickly and
        // PresenterService picks it by the action string.
        PresenterService.enqueueWork( context, intent );

        super.onDisabled(context);
    }

    /** Called first time a widget has been added to home screen */
    @Override
    public void onEnabled(Context context)
    {
        Xlog.log("MESSG", "onEnabled called, sending SERVICE_ACTION_ON_ENABLED intent", LOG_TAG, false, false );

        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Xlog.log("MESSG", "onReceive: " + intent.getAction(), LOG_TAG, false, false );

        if( EVENT_CLICK_ON_LIST_ROW.equals( intent.getAction() ) ) {
            ClickRowEvent.clickOnListRow( context, intent );
        }

        // The two checks are separate ifs, but one action can equal at most one of the constants,
        // so at most one branch runs.
        if( EVENT_DB_MAINTENANCE.equals( intent.getAction() ) ) {
            MaintenanceJobIntentService.enqueueWork( context, intent );
        }

        // Called for every action, custom ones included, so the standard widget broadcasts still
        // reach onUpdate, onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent);
    }

    /** Called to update the widget's appearance */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        Xlog.log("MESSG", "onUpdate", LOG_TAG, false, false );

        // refresh only the views
        Intent intent = new Intent( context.getApplicationContext(), PresenterService.class );
        intent.setAction( "SERVICE_ACTION_REFRESH_ONLY_VIEWS" );
        // The ids passed in by the framework are forwarded, so only those widget instances get
        // their views refreshed.
        intent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds );
        PresenterService.enqueueWork( context, intent );

        super.onUpdate( context, appWidgetManager, appWidgetIds );
    }
}
