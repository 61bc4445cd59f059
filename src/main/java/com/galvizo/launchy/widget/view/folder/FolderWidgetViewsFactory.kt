/*
 * Supplies the rows of a folder app widget's collection view, one image cell per launcher item of
 * the folder linked to that widget. onDataSetChanged runs JobGetLaunchyItems for the folder number
 * stored for this widget id. It then names each item's cached bitmap from the widget id and the
 * row id. When infinite scroll is on, getCount reports Integer.MAX_VALUE and getViewAt folds each
 * position back into the list with a modulo. Styling, loading cells and the click fill-in intent
 * follow the same design settings keyed by the widget id.
 */
package com.galvizo.launchy.widget.view.folder

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.Gravity
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.galvizo.launchy.R
import com.galvizo.launchy.datatypes.DataSkinItem
import com.galvizo.launchy.datatypes.LaunchyDisplayItem
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.jobs.JobGetLaunchyItems
import com.galvizo.launchy.properties.DesignParams
import com.galvizo.launchy.util.XItemGeneratorV2
import com.galvizo.launchy.util.Xaux

import org.slf4j.LoggerFactory

class FolderWidgetViewsFactory(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    private val log = LoggerFactory.getLogger(FolderWidgetViewsFactory::class.java)

    /**
     * Cleared and refilled in place by onDataSetChanged, and read by getCount, getViewAt and the
     * position mapping.
     */
    private var launchyDisplayItems: ArrayList<LaunchyDisplayItem> = ArrayList()
    private val appWidgetId: Int = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )

    override fun onCreate() {
        log.debug("onCreate for appWidgetId {}", appWidgetId)
        // Global.S backs every repository and helper used below, so it is set up before any data
        // or view call.
        Global.S.init(context)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onDataSetChanged() {
        log.debug("onDataSetChanged folder widget id: {}", appWidgetId)

        // The widget id selects which folder's items the job loads.
        val launchyNumber = Global.S.repoPrefs.getLaunchyNumberForAppWidgetId(appWidgetId)

        val job = JobGetLaunchyItems()
        job.setLaunchyNumber(launchyNumber)
        job.setWithIcon(false)
        job.setWithHidden(false)
        // Runs synchronously, so the item list is ready when the next lines read it.
        job.run()

        job.getLaunchyDisplayItemList()
            .forEach { it.generatedItemFileName = Xaux.generatePngFileName(appWidgetId, it.rowId) }

        launchyDisplayItems.clear()
        launchyDisplayItems.addAll(job.getLaunchyDisplayItemList())
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDestroy() {
        log.debug("onDestroy")
        launchyDisplayItems.clear()
    }

    override fun getCount(): Int {
        // Infinite mode applies only to a non-empty list, so an empty folder reports 0 rows
        // instead of an endless run of loading cells.
        return if (launchyDisplayItems.isNotEmpty() && DesignParams.MODE_ENABLED == Xaux.prefByIdGetInt(
                context, PREF_ITEM_INFINITE_SCROLL_INT, appWidgetId, DesignParams.pref_item_infinite_scroll_int_default
            )
        ) {
            // Reports an effectively endless list, and calculateNewPositionForInfiniteScroll maps
            // each position back onto the real items.
            Integer.MAX_VALUE
        } else {
            launchyDisplayItems.size
        }
    }

    override fun getViewAt(position: Int): RemoteViews {
        log.debug("getViewAt: {} appWidgetId: {}", position, appWidgetId)

        // For example, with 3 items and infinite scroll on, position 7 maps to 7 % 3 = 1.
        val realPosition = calculateNewPositionForInfiniteScroll(position)

        // count is getCount(). In infinite mode the check always passes, and in normal mode it
        // sends out-of-range positions to the loading view.
        return if (realPosition < count) {
            val launchyDisplayItem = launchyDisplayItems[realPosition]
            val iconBitmap = Global.S.dataHelpers.getFileHelper()
                .getBitmapFromCacheDir(launchyDisplayItem.generatedItemFileName)
            val rv = RemoteViews(context.packageName, R.layout.widget_main_layout_grid_cell_10dp)

            rv.setImageViewBitmap(R.id.imageViewItem, iconBitmap)

            setItemGravityAndPadding(rv)
            setItemSkin(rv)
            setRowFillIntent(rv, launchyDisplayItem)

            rv
        } else {
            // loading view
            loadingView
        }
    }

    override fun getLoadingView(): RemoteViews {
        log.debug("getLoadingView")

        val rv = RemoteViews(context.packageName, R.layout.widget_main_layout_grid_cell_10dp)
        // The empty icon is passed through the item generator, so the loading cell is drawn the
        // same way as generated items.
        val itemGenerator = XItemGeneratorV2(context, appWidgetId)

        setItemGravityAndPadding(rv)
        setItemSkin(rv)

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.png_empty_icon)
        rv.setImageViewBitmap(R.id.imageViewItem, itemGenerator.makeItem("", bitmap))

        return rv
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Without infinite scroll, or with no items, the position is returned unchanged.
     */
    private fun calculateNewPositionForInfiniteScroll(oldPos: Int): Int {
        val infiniteScroll = Global.S.repoDesign.getItemInfiniteScroll(appWidgetId)
        return if (launchyDisplayItems.isNotEmpty() && DesignParams.MODE_ENABLED == infiniteScroll) {
            oldPos % launchyDisplayItems.size
        } else {
            oldPos
        }
    }

    private fun setItemGravityAndPadding(rv: RemoteViews) {
        val itemAlignment = Global.S.repoDesign.getItemAlignment(appWidgetId)

        // by default is center horizontal
        var horizontalAlignment = Gravity.CENTER_HORIZONTAL

        if (LAYOUT_ITEM_ALIGNMENT_LEFT == itemAlignment) {
            horizontalAlignment = Gravity.START
        } else if (LAYOUT_ITEM_ALIGNMENT_RIGHT == itemAlignment) {
            horizontalAlignment = Gravity.END
        }

        rv.setInt(R.id.layoutGravityControl, "setGravity", horizontalAlignment)

        val itemVerticalSpacingInDp = Global.S.repoDesign.getItemVerticalSpacing(appWidgetId)
        // Each row gets half the vertical spacing above and half below, so neighbouring rows
        // together show the full spacing.
        val itemVerticalSpacingInPixels = Xaux.convertDpToPixel(itemVerticalSpacingInDp.toFloat(), context) / 2

        rv.setViewPadding(
            R.id.layoutPaddingControl, 0,
            itemVerticalSpacingInPixels, 0, itemVerticalSpacingInPixels
        )
    }

    /**
     * Resets both background holders before applying the skin, so at most one of them ever shows
     * it.
     */
    private fun setItemSkin(row: RemoteViews) {
        // populate defaults
        row.setInt(R.id.layoutImageViewWrap, "setBackgroundResource", R.drawable.png_sk_it_00_transparent)
        row.setInt(R.id.layoutGravityControl, "setBackgroundResource", R.drawable.png_sk_it_00_transparent)

        val itemSkin = Global.S.repoDesign.getItemSkin(appWidgetId)

        if (ZERO_ITEM_SKIN != itemSkin) {
            val borderSkinMode = Global.S.repoDesign.getItemSkinMode(appWidgetId)
            val skinDrawableId = DataSkinItem.getSkinDrawableId(itemSkin)

            // Skin mode 0 skins the outer gravity layout, and any other mode skins only the image
            // wrapper.
            if (ZERO_ITEM_SKIN_MODE == borderSkinMode) {
                row.setInt(R.id.layoutGravityControl, "setBackgroundResource", skinDrawableId)
            } else {
                row.setInt(R.id.layoutImageViewWrap, "setBackgroundResource", skinDrawableId)
            }
        }
    }

    private fun setRowFillIntent(rv: RemoteViews, launchyDisplayItem: LaunchyDisplayItem) {
        val fillInIntent = Intent()
        // The whole display item travels as a Gson string, so whatever handles the click can
        // rebuild it without a fresh lookup.
        fillInIntent.putExtra(WIDGET_ROW_EXTRA_JSON_OBJECT, Xaux.gsonObjectToString(launchyDisplayItem))
        fillInIntent.putExtra(WIDGET_ROW_EXTRA_APP_WIDGET_ID, appWidgetId)

        rv.setOnClickFillInIntent(R.id.layoutPaddingControl, fillInIntent)
    }

    companion object {
        private const val LAYOUT_ITEM_ALIGNMENT_LEFT = 2
        private const val LAYOUT_ITEM_ALIGNMENT_RIGHT = 3
        private const val ZERO_ITEM_SKIN = 0
        private const val ZERO_ITEM_SKIN_MODE = 0
        private const val PREF_ITEM_INFINITE_SCROLL_INT = "pref_item_infinite_scroll_int"
        private const val WIDGET_ROW_EXTRA_JSON_OBJECT = "WIDGET_ROW_EXTRA_JSON_OBJECT"
        private const val WIDGET_ROW_EXTRA_APP_WIDGET_ID = "WIDGET_ROW_EXTRA_APP_WIDGET_ID"
    }
}
