/*
 * Builds the grid cells for one widget instance, which is identified by the widget id read from
 * the creating intent. onCreate prepares the list, the skin model, the global helpers and a small
 * bitmap memory cache, so it must run before the other callbacks. onDataSetChanged reloads the
 * items for the launchy number stored for this widget and empties the cache. getViewAt then gets
 * each icon from the memory cache, falling back to the cache directory. It applies per-widget
 * gravity, padding and skin settings and attaches a click fill-in intent. With infinite scroll on,
 * the reported count is huge and positions wrap around the real list.
 */
package com.galvizo.launchy.widget.view.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.util.BitmapMemCache;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataModelItemSkins;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.jobs.JobGetLaunchyItems;
import com.galvizo.launchy.util.SentryWrapper;
import com.galvizo.launchy.util.XItemGeneratorV2;
import com.galvizo.launchy.util.Xaux;
import com.galvizo.launchy.widget.presenter.PresenterService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AppWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final String LOG_TAG = Xlog.getTag(this);
    private Logger log = LoggerFactory.getLogger( AppWidgetViewsFactory.class );

    private Context context;

    private DataModelItemSkins dataModelItemSkins;

    /**
     * Holds INVALID_APPWIDGET_ID if the intent lacks the extra, and it is the key for every
     * per-widget preference read below.
     */
    private int appWidgetId;
    /**
     * Keyed by the same file name as the cache directory, and emptied on each data reload.
     */
    private BitmapMemCache bitmapMemCache;

    // list of icons
    private List<LaunchyDisplayItem> entries;
    private Bitmap bitmap;

    public AppWidgetViewsFactory(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        this.appWidgetId = intent.getIntExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID );
        this.bitmapMemCache = new BitmapMemCache();
        Xlog.log("MESSG", "AppWidgetViewsFactory constructor: appWidgetId from intent="+appWidgetId, LOG_TAG, false, false );
    }

    @Override
    public void onCreate() {
        Xlog.log("MESSG", "onCreate", LOG_TAG, false, false);

        dataModelItemSkins = new DataModelItemSkins();
        entries = new ArrayList<>();

        // Must come before onDataSetChanged, which reaches the preference and file helpers through
        // Global.S.
        Global.S.init( context );
        SentryWrapper.init(context, "https://<public_key>:<secret_key>@sentry.io/<project_id>");
        bitmapMemCache.init( 10 );
    }

    @Override
    public void onDataSetChanged() {
        long startTime = System.currentTimeMillis();
        Xlog.log("MESSG", "onDataSetChanged start for appWidgetId " + appWidgetId, LOG_TAG, false, false);

        try {
            JobGetLaunchyItems jobGetLaunchyItems = new JobGetLaunchyItems();
            // The widget id selects which launchy list to show, defaulting to 1. Icons and hidden
            // items are not loaded here, because icons come from cached files in getViewAt.
            jobGetLaunchyItems.setLaunchyNumber( Global.S.getDataHelpers().getPreferenceHelper().getIntById("pref_launchy_num_for_id", this.appWidgetId, 1) );
            jobGetLaunchyItems.setWithIcon( false );
            jobGetLaunchyItems.setWithHidden( false );
            // The job runs inline in this callback, so the list is complete before the cache is
            // cleared and the entries are replaced.
            jobGetLaunchyItems.run();

            // This is skipped if the job throws. The previous entries and cached bitmaps then stay
            // in use rather than leaving the widget empty.
            bitmapMemCache.evictAll();

            entries.clear();
            entries.addAll( jobGetLaunchyItems.getLaunchyDisplayItemList() );
        }
        catch( Exception e ) {
            Xlog.log("ERROR", "Error during item creation", e, LOG_TAG, false, false);
            SentryWrapper.captureException(e);
        }
        long stopTime = System.currentTimeMillis();
        long elapsedTime = stopTime - startTime;
        Xlog.log("MESSG", "onDataSetChanged end for appWidgetId="+appWidgetId+", time: " + elapsedTime + "ms", LOG_TAG, false, false);
    }

    @Override
    public RemoteViews getLoadingView() {

        Xlog.log("MESSG", "getLoadingView appWidgetId = " + appWidgetId, LOG_TAG, false, false);

        // we set icon padding/gravity/skin and then grid size fix the padding even further.
        // else the icons jump around
        RemoteViews loadingCell = new RemoteViews(this.context.getPackageName(), R.layout.widget_main_layout_grid_cell_10dp );

        // The placeholder goes through the same item generator as real icons, with an empty label
        // and the empty-icon resource. Its size then matches real cells.
        XItemGeneratorV2 xItemGeneratorV2 = new XItemGeneratorV2( context, appWidgetId );

        setItemGravityAndPadding( loadingCell );
        setItemSkin( loadingCell );

        // load the bitmap from resource
        loadingCell.setImageViewBitmap(R.id.imageViewItem, xItemGeneratorV2.makeItem("", BitmapFactory.decodeResource( context.getResources(), R.drawable.png_empty_icon) ) );

        return loadingCell;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        log.debug("getViewAt: {}, appWidgetId: {}", position, appWidgetId);

        int calculatedPosition = calculateNewPositionForInfiniteScroll( position );

        // Without infinite scroll a position past the list gets the loading cell instead of an
        // index error. With it, the wrapped position is always inside the list.
        if( calculatedPosition >= getCount() ) {
            return getLoadingView();
        }

        // get icon from the memory cache, else from the cache dir
        String dbFileName = Xaux.generateNameForFile( appWidgetId, entries.get( calculatedPosition ).getRowId() );

        bitmap = bitmapMemCache.getBitmapFromMemCache(dbFileName);
        if (bitmap == null) {
            bitmap = Global.S.getDataHelpers().getFileHelper().getBitmapFromCacheDir(dbFileName);
            bitmapMemCache.addBitmapToMemoryCache(dbFileName, bitmap );
        }

        final RemoteViews rowItem = new RemoteViews(this.context.getPackageName(), R.layout.widget_main_layout_grid_cell_10dp);

        // If no icon file exists yet, the empty-icon resource stands in so the cell keeps its
        // size.
        if( bitmap != null ) {
            rowItem.setImageViewBitmap( R.id.imageViewItem, bitmap );
        }
        else {
            // placeholder while no icon is available
            rowItem.setImageViewBitmap( R.id.imageViewItem, BitmapFactory.decodeResource( context.getResources(), R.drawable.png_empty_icon ) );
        }

        setItemGravityAndPadding( rowItem );
        setItemSkin( rowItem );

        setFillIntentOnRow( rowItem, entries.get( calculatedPosition ) );

        return rowItem;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the raw positions from getItemId.
        return true;
    }

    @Override
    public void onDestroy() {
        Xlog.log("MESSG", "onDestroy", LOG_TAG, false, false);

        final Intent intent = new Intent( "SERVICE_ACTION_STOP_THIS_SERVICE" );
        PresenterService.enqueueWork( context, intent );
    }

    @Override
    public int getCount()
    {
        // With a non-empty list and the preference set to 1, the host is told there are
        // Integer.MAX_VALUE items. Positions are mapped back into the list by
        // calculateNewPositionForInfiniteScroll.
        if( entries.size() > 0 && 1 == Xaux.prefByIdGetInt(context, "pref_item_infinite_scroll_int", appWidgetId, 0) ) {
            // hack for unlimited number of items
            return Integer.MAX_VALUE;
        }
        else {
            return entries.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int calculateNewPositionForInfiniteScroll(int position) {
        int positionReturn = position;

        if( entries.size() > 0 && 1 == Xaux.prefByIdGetInt(context, "pref_item_infinite_scroll_int", appWidgetId, 0) ) {
            // The same condition as getCount, so the wrap only applies when the count is inflated.
            // With 7 entries, position 15 maps to 15 % 7 = 1.
            positionReturn = position % entries.size();
        }
        return positionReturn;
    }

    private void setFillIntentOnRow(final RemoteViews row, final LaunchyDisplayItem entry )
    {
        final Intent fillInIntent = new Intent();
        // The whole item is serialized to a JSON string along with the widget id. On click, the
        // host merges these extras into the collection's pending intent template.
        fillInIntent.putExtra( "WIDGET_ROW_EXTRA_JSON_OBJECT", Xaux.gsonObjectToString(entry) );
        fillInIntent.putExtra( "WIDGET_ROW_EXTRA_APP_WIDGET_ID", appWidgetId );

        // /!\ here is important on witch layout will this be set (in case of no transparent area it should be on layoutImageViewWrap)
        row.setOnClickFillInIntent(R.id.layoutPaddingControl, fillInIntent);
    }

    private void setItemGravityAndPadding(RemoteViews _rowItemView ) {

        // Stored values map as 2 to left and 3 to right, and anything else, including the default
        // 1, to centered.
        int gravity = Xaux.prefByIdGetInt( context, "pref_item_alignment", appWidgetId, 1 );
        switch( gravity ) {
            case 2:
                gravity = Gravity.LEFT;
                break;
            case 3:
                gravity = Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER_HORIZONTAL;
        }

        _rowItemView.setInt( R.id.layoutGravityControl, "setGravity", gravity );

        // The vertical spacing preference (default 10 dp) is converted to pixels and halved. Half
        // goes above each cell and half below, so two neighbours together show the full spacing,
        // and an odd pixel is dropped.
        int paddingTopAndBottom = Xaux.convertDpToPixel( Xaux.prefByIdGetInt( context, "pref_item_vertical_spacing", appWidgetId, 10 ), context ) / 2;
        _rowItemView.setViewPadding( R.id.layoutPaddingControl, 0, paddingTopAndBottom, 0, paddingTopAndBottom );
    }

    private void setItemSkin(RemoteViews _rowItemView ) {

        // default
        _rowItemView.setInt( R.id.layoutImageViewWrap, "setBackgroundResource", R.drawable.png_sk_it_00_transparent );
        _rowItemView.setInt( R.id.layoutGravityControl, "setBackgroundResource", R.drawable.png_sk_it_00_transparent );

        int skinId = Xaux.prefByIdGetInt( context, "pref_item_skin", appWidgetId, 0 );
        // Skin id 0 means no skin, and the cell stays transparent.
        if( skinId != 0 )
        {
            // Mode 1 puts the skin behind the image only. Any other mode puts it on the outer
            // gravity layout, behind the whole cell.
            switch( Xaux.prefByIdGetInt(context, "pref_item_skin_mode", appWidgetId, 0) )
            {
                case 1:
                    _rowItemView.setInt( R.id.layoutImageViewWrap, "setBackgroundResource", dataModelItemSkins.getSkinResDrawableId( skinId) );
                    break;
                default:
                    _rowItemView.setInt( R.id.layoutGravityControl, "setBackgroundResource", dataModelItemSkins.getSkinResDrawableId( skinId) );
                    break;
            }
        }
    }

}
