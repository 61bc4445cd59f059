/*
 * Supplies the rows of a call-log app widget's collection view as RemoteViews, one image cell per
 * call-log entry. onDataSetChanged reloads the entries into callLogs and gives each a cache file
 * name built from the widget id and the call date. getViewAt then reads the bitmap stored under
 * that name and styles the cell from the widget's design settings. A fill-in intent carries the
 * call's number back on click. The widget id is read once from the creating intent and keys every
 * settings lookup.
 */
package com.galvizo.launchy.widget.view.callLog

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.Gravity
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.galvizo.launchy.R
import com.galvizo.launchy.datatypes.DataSkinItem
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.calllog.CallLogEntry
import com.galvizo.launchy.model.calllog.CallLogRepository
import com.galvizo.launchy.util.Xaux

import org.slf4j.LoggerFactory

class CallLogWidgetViewsFactory(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    private val log = LoggerFactory.getLogger(CallLogWidgetViewsFactory::class.java)

    /**
     * Replaced as a whole on each reload and read by getCount and getViewAt, so both always see
     * the same list.
     */
    private val callLogs: ArrayList<CallLogEntry> = ArrayList()
    /**
     * Falls back to INVALID_APPWIDGET_ID when the extra is missing, and then every design lookup
     * and file name is keyed by that value.
     */
    private val appWidgetId: Int = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )

    override fun onCreate() {
        // noop
    }

    /**
     * Ids are just positions, so hasStableIds only holds while the list order does not change
     * between reloads.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onDataSetChanged() {
        log.debug("onDataSetChanged call log widget id: {}", appWidgetId)

        val callLogRepository = CallLogRepository(context)

        // Collecting into a temporary list means a failed fetch leaves it empty, so getCount
        // returns 0 instead of showing stale rows.
        val tmpCallLogs = mutableListOf<CallLogEntry>()
        try {
            // The limit of 10 is passed straight to the repository, and any exception is logged
            // and swallowed.
            tmpCallLogs.addAll(callLogRepository.getCallLogs(10))
        } catch (e: Exception) {
            log.error("error getting call logs", e)
        }

        // getViewAt looks up the bitmap under this exact name, so the name must match the one the
        // cached image was written under.
        tmpCallLogs.forEach { it.generatedItemFileName = Xaux.generatePngFileName(appWidgetId, it.date) }

        callLogs.clear()
        callLogs.addAll(tmpCallLogs)
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDestroy() {
        callLogs.clear()
    }

    override fun getCount(): Int {
        return callLogs.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        log.debug("getViewAt: $position appWidgetId: $appWidgetId, call log")

        // Throws if position is at or beyond the size last reported by getCount.
        val callLogEntry = callLogs[position]
        val iconBitmap = Global.S.dataHelpers.getFileHelper()
            .getBitmapFromCacheDir(callLogEntry.generatedItemFileName)

        val rv = RemoteViews(context.packageName, R.layout.widget_main_layout_grid_cell_10dp)
        rv.setImageViewBitmap(R.id.imageViewItem, iconBitmap)

        setItemGravityAndPadding(rv)
        setItemSkin(rv)
        // The skin helper runs after the gravity helper, and both write to layoutGravityControl,
        // but to different properties.
        setRowFillIntent(rv, callLogEntry)

        return rv
    }

    override fun getLoadingView(): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_main_layout_grid_cell_10dp)
        // Shown while a real row is still being built, styled the same way so its size and skin
        // match the rows.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.png_empty_icon)

        setItemGravityAndPadding(rv)
        setItemSkin(rv)

        rv.setImageViewBitmap(R.id.imageViewItem, bitmap)
        return rv
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    private fun setItemGravityAndPadding(rv: RemoteViews) {
        val itemAlignment = Global.S.repoDesign.getItemAlignment(appWidgetId)

        // by default is center horizontal
        var horizontalAlignment = Gravity.CENTER_HORIZONTAL

        // Alignment 2 maps to START and 3 to END, and any other stored value keeps the centred
        // default.
        if (LAYOUT_ITEM_ALIGNMENT_LEFT == itemAlignment) {
            horizontalAlignment = Gravity.START
        } else if (LAYOUT_ITEM_ALIGNMENT_RIGHT == itemAlignment) {
            horizontalAlignment = Gravity.END
        }

        rv.setInt(R.id.layoutGravityControl, "setGravity", horizontalAlignment)

        val itemVerticalSpacingInDp = Global.S.repoDesign.getItemVerticalSpacing(appWidgetId)
        // Half the spacing goes on the top and half on the bottom of each row, so two neighbouring
        // rows add up to the full gap. For example, 8 dp at density 2 gives 16 px, which becomes 8
        // px per side.
        val itemVerticalSpacingInPixels = Xaux.convertDpToPixel(itemVerticalSpacingInDp.toFloat(), context) / 2

        rv.setViewPadding(
            R.id.layoutPaddingControl, 0,
            itemVerticalSpacingInPixels, 0, itemVerticalSpacingInPixels
        )
    }

    /**
     * Both holders are reset to transparent first, so at most one of them carries the skin.
     */
    private fun setItemSkin(row: RemoteViews) {
        // populate defaults
        row.setInt(R.id.layoutImageViewWrap, "setBackgroundResource", R.drawable.png_sk_it_00_transparent)
        row.setInt(R.id.layoutGravityControl, "setBackgroundResource", R.drawable.png_sk_it_00_transparent)

        val itemSkin = Global.S.repoDesign.getItemSkin(appWidgetId)

        // Skin 0 means no skin, and both layers stay transparent.
        if (ZERO_ITEM_SKIN != itemSkin) {
            val borderSkinMode = Global.S.repoDesign.getItemSkinMode(appWidgetId)
            val skinDrawableId = DataSkinItem.getSkinDrawableId(itemSkin)

            // Mode 0 puts the skin on the outer gravity layout, and any other mode puts it on the
            // wrapper around the image.
            if (ZERO_ITEM_SKIN_MODE == borderSkinMode) {
                row.setInt(R.id.layoutGravityControl, "setBackgroundResource", skinDrawableId)
            } else {
                row.setInt(R.id.layoutImageViewWrap, "setBackgroundResource", skinDrawableId)
            }
        }
    }

    private fun setRowFillIntent(rv: RemoteViews, callLogEntry: CallLogEntry) {
        // Android merges this intent into the collection's pending-intent template when the row is
        // tapped, so only per-row extras go here.
        val fillInIntent = Intent()
        fillInIntent.putExtra(WIDGET_ROW_EXTRA_APP_WIDGET_ID, appWidgetId)
        fillInIntent.putExtra(WIDGET_ROW_EXTRA_CALL_LOG_NUMBER, callLogEntry.number)

        rv.setOnClickFillInIntent(R.id.layoutPaddingControl, fillInIntent)
    }

    companion object {
        private const val LAYOUT_ITEM_ALIGNMENT_LEFT = 2
        private const val LAYOUT_ITEM_ALIGNMENT_RIGHT = 3
        private const val ZERO_ITEM_SKIN = 0
        private const val ZERO_ITEM_SKIN_MODE = 0
        private const val WIDGET_ROW_EXTRA_APP_WIDGET_ID = "WIDGET_ROW_EXTRA_APP_WIDGET_ID"
        private const val WIDGET_ROW_EXTRA_CALL_LOG_NUMBER = "WIDGET_ROW_EXTRA_CALL_LOG_NUMBER"
    }
}
