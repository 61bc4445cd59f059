/*
 * Builds the RemoteViews for folder and call log widgets from per-widget settings read through
 * Global.S, then pushes them with AppWidgetManager.updateAppWidget. Each public onUpdate method
 * starts from a layout chosen by column count and applies title, colors, skin, user background,
 * click targets and error state to that one RemoteViews object. Grid content comes either from a
 * RemoteViewsService adapter followed by a data-changed notice, or, for folder widgets on Android
 * 12 and later, from an in-memory collection built from JobGetLaunchyItems. Item and title images
 * are PNG bitmaps read from the cache directory under names derived from the widget id.
 */
package com.galvizo.launchy.widget.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.net.toUri
import com.rs.commons.base.file.FileOperations
import com.galvizo.launchy.R
import com.galvizo.launchy.activity.settings.view.ActNewSettings
import com.galvizo.launchy.datatypes.DataSkinItem
import com.galvizo.launchy.datatypes.LaunchyDisplayItem
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.jobs.JobGetLaunchyItems
import com.galvizo.launchy.properties.DesignParams
import com.galvizo.launchy.ui.addtoscreen.CallLogWidgetConfigure
import com.galvizo.launchy.util.BackgroundManager
import com.galvizo.launchy.util.Xaux
import com.galvizo.launchy.widget.CallLogWidgetProvider
import com.galvizo.launchy.widget.FolderWidgetProvider
import com.galvizo.launchy.widget.view.callLog.CallLogWidgetRemoteViewService
import com.galvizo.launchy.widget.view.folder.FolderWidgetRemoteViewService
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class WidgetRemoteView {

    private val log: Logger = LoggerFactory.getLogger(WidgetRemoteView::class.java)


    /**
     * Needs API 31 for RemoteCollectionItems. Each item becomes one grid cell whose image is the
     * cached bitmap named by generatedItemFileName, so getLaunchyItems must have set those names
     * first; every cell gets the same per-widget gravity, padding and skin plus its own click
     * fill-in.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun createCollectionItems(
        launchyDisplayItems: ArrayList<LaunchyDisplayItem>,
        context: Context,
        appWidgetId: Int
    ): RemoteViews.RemoteCollectionItems {

        val builder = RemoteViews.RemoteCollectionItems.Builder()
        launchyDisplayItems.forEachIndexed { index, launchyDisplayItem ->
            log.debug("adding item to collection: {}", launchyDisplayItem)
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_main_layout_grid_cell_10dp)
            remoteViews.setImageViewBitmap(
                R.id.imageViewItem, Global.S.dataHelpers.fileHelper.getBitmapFromCacheDir(
                    launchyDisplayItem.generatedItemFileName
                )
            )
            setItemGravityAndPadding(context, remoteViews, appWidgetId)
            setItemSkin(remoteViews, appWidgetId)
            setRowFillIntent(remoteViews, appWidgetId, launchyDisplayItem)
            // Item ids are list positions: the third item gets id 2, so an id follows the
            // position, not the item.
            builder.addItem(index.toLong(), remoteViews)
        }
        return builder.build()
    }

    /**
     * Maps the stored column count to a grid layout: 2 through 8 each have their own layout, e.g.
     * 3 gives widget_main_layout_g3, while any other value, such as 1 or 9, falls back to
     * widget_main_layout. Every update starts from this fresh object, so all later setters act on
     * it.
     */
    private fun getAccordingToColumns(context: Context, appWidgetId: Int): RemoteViews {

        return when (Global.S.repoDesign.getWidgetNumberColumns(appWidgetId)) {
            2 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g2)
            3 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g3)
            4 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g4)
            5 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g5)
            6 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g6)
            7 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g7)
            8 -> RemoteViews(context.packageName, R.layout.widget_main_layout_g8)
            else -> RemoteViews(context.packageName, R.layout.widget_main_layout)
        }
    }


    /**
     * Loads the items of the launchy mapped to this widget, without icons or hidden entries,
     * running the job in place on the caller's thread before its list is read.
     */
    private fun getLaunchyItems(appWidgetId: Int): ArrayList<LaunchyDisplayItem> {
        val launchyNumber = Global.S.repoPrefs.getLaunchyNumberForAppWidgetId(appWidgetId)

        val jobGetLaunchyItems = JobGetLaunchyItems()
        jobGetLaunchyItems.setLaunchyNumber(launchyNumber)
        jobGetLaunchyItems.setWithIcon(false)
        jobGetLaunchyItems.setWithHidden(false)
        jobGetLaunchyItems.run()

        //file names of the item images in the cache directory
        for (ldi in jobGetLaunchyItems.launchyDisplayItemList) {
            // createCollectionItems loads the cell bitmap by this name, built from the widget id
            // and the item's rowId, so the scheme must match whatever writes these files to the
            // cache.
            ldi.generatedItemFileName = Xaux.generatePngFileName(appWidgetId, ldi.rowId)
        }
        val launchyDisplayItems = ArrayList<LaunchyDisplayItem>()
        launchyDisplayItems.addAll(jobGetLaunchyItems.launchyDisplayItemList)
        return launchyDisplayItems
    }


    /**
     * Makes the host's adapter factory for widgetGrid reload its data, so the rows reflect the
     * current state after the adapter is set.
     */
    private fun notifyDataSetChanged(appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        log.debug("notifyDataSetChanged for widget id: {}", appWidgetId)
        // Deprecated since VANILLA_ICE_CREAM, but the service-backed adapter on newer releases
        // still reloads only on this call.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetGrid)
    }


    //coordinators
    private fun setCallLogWidgetSettingsSquareListener(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int
    ) {
        // Opens CallLogWidgetConfigure for this widget from both the settings button and the title
        // area.
        val intent = Intent(context, CallLogWidgetConfigure::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("customInfo", 4242)
        // PendingIntent matching ignores extras, so the per-widget data URI, together with the
        // widget id as request code, keeps one widget from reusing another widget's PendingIntent
        // and its widget id.
        intent.data = "settings_$appWidgetId".toUri()
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.settingsButtonView, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.layoutTitleHolder, pendingIntent)
    }

    /**
     * Sets one broadcast template for all grid rows, sent to clazz with the action
     * EVENT_CLICK_ON_LIST_ROW; each cell's fill-in intent from setRowFillIntent supplies the item
     * and widget id at click time.
     */
    private fun setClickListenerRowItem(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        clazz: Class<*>
    ) {
        val intentClick = Intent(context, clazz)
        intentClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intentClick.setAction("EVENT_CLICK_ON_LIST_ROW")

        //attaching data uri
        intentClick.data = "item_click_template_$appWidgetId".toUri()

        // The template has to be mutable because the host merges each row's fill-in extras into
        // it; request code and data URI are per widget, so templates of different widgets stay
        // apart.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intentClick,
            PendingIntent.FLAG_MUTABLE
        )
        remoteViews.setPendingIntentTemplate(R.id.widgetGrid, pendingIntent)
    }

    /**
     * Shows either the grid or the error holder, never both. The text is written in both branches,
     * so a normal update replaces an earlier error message with errorText.
     */
    private fun setErrorView(remoteViews: RemoteViews, isShow: Boolean, errorText: String = "") {
        if (isShow) {
            remoteViews.setViewVisibility(R.id.widgetGrid, View.GONE)
            remoteViews.setViewVisibility(R.id.errorViewHolder, View.VISIBLE)
            remoteViews.setTextViewText(R.id.textViewWidgetError, errorText)
        } else {
            remoteViews.setViewVisibility(R.id.widgetGrid, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.errorViewHolder, View.GONE)
            remoteViews.setTextViewText(R.id.textViewWidgetError, errorText)
        }
    }

    /**
     * Same wiring as the call log version but opens ActNewSettings; data URI and request code are
     * the same, and the target class, which takes part in intent matching, keeps the two
     * PendingIntents apart.
     */
    private fun setFolderWidgetSettingsSquareListener(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int
    ) {
        val intent = Intent(context, ActNewSettings::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("customInfo", 4242)

        //attaching data uri
        intent.data = "settings_$appWidgetId".toUri()

        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.settingsButtonView, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.layoutTitleHolder, pendingIntent)
    }

    /**
     * Applies the widget's item alignment and vertical spacing to one cell. LEFT maps to START and
     * RIGHT to END, so right-to-left locales mirror them; any other value centers.
     */
    private fun setItemGravityAndPadding(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int
    ) {
        val alignment = Global.S.repoDesign.getItemAlignment(appWidgetId)
        val gravity: Int
        gravity = when (alignment) {
            DesignParams.ALIGN_LEFT -> Gravity.START
            DesignParams.ALIGN_RIGHT -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
        remoteViews.setInt(R.id.layoutGravityControl, "setGravity", gravity)

        val padding = Global.S.repoDesign.getItemVerticalSpacing(appWidgetId)
        val paddingPx = Xaux.convertDpToPixel(padding.toFloat(), context)
        // The spacing is split between top and bottom so two neighbouring cells together show the
        // full gap: if the conversion gives 20 px, each side gets 10; an odd 7 px gives 3 per
        // side, as integer division drops the remainder.
        val halfPadding =  paddingPx / 2
        remoteViews.setViewPadding(R.id.layoutPaddingControl, 0, halfPadding, 0, halfPadding)
    }

    /**
     * Picks which of two nested layers carries the item skin; both are first reset to transparent
     * so that at most one ends up skinned.
     */
    private fun setItemSkin(remoteViews: RemoteViews, appWidgetId: Int) {
        //set transparent color
        remoteViews.setInt(
            R.id.layoutImageViewWrap,
            "setBackgroundResource",
            R.drawable.png_sk_it_00_transparent
        )

        remoteViews.setInt(
            R.id.layoutGravityControl,
            "setBackgroundResource",
            R.drawable.png_sk_it_00_transparent
        )

        //set actual skin as selected
        val skin = Global.S.repoDesign.getItemSkin(appWidgetId)
        // Skin 0 leaves both layers transparent. Mode ITEM_SKIN_MODE_FIT_WIDTH puts the drawable
        // on layoutGravityControl; any other mode puts it on layoutImageViewWrap.
        if (skin != 0) {
            val skinType = Global.S.repoDesign.getItemSkinMode(appWidgetId)
            val skinDrawableId = DataSkinItem.getSkinDrawableId(skin)

            //square
            if (skinType == DesignParams.ITEM_SKIN_MODE_FIT_WIDTH)
                remoteViews.setInt(
                    R.id.layoutGravityControl,
                    "setBackgroundResource",
                    skinDrawableId
                ) else  //entire width of the item
                remoteViews.setInt(
                    R.id.layoutImageViewWrap,
                    "setBackgroundResource",
                    skinDrawableId
                )
        }
    }

    private fun setRemoteAdapter(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        clazz: Class<*>
    ) {
        log.debug("setRemoteAdapter for widget id: {}", appWidgetId)
        val intent = Intent(context, clazz)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        //unique data uri per service and widget
        intent.data = "${clazz.name}_${appWidgetId}".toUri()
        // Backs the grid with the service clazz, which gets the widget id as an extra. Hosts match
        // adapter intents by intent equality, which ignores extras, so the per-class, per-widget
        // URI keeps each widget bound to its own factory.
        remoteViews.setRemoteAdapter(R.id.widgetGrid, intent)
    }

    /**
     * Below Android 12 the folder grid pulls its rows from FolderWidgetRemoteViewService and a
     * data-changed notice forces a reload; from Android 12 the items are loaded and their bitmaps
     * decoded here, on the calling thread, and shipped inside the RemoteViews.
     */
    private fun setRemoteCollection(
        context: Context,
        appWidgetManager: AppWidgetManager,
        remoteViews: RemoteViews,
        appWidgetId: Int
    ) {
        //collection update
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            setRemoteAdapter(context, remoteViews, appWidgetId, FolderWidgetRemoteViewService::class.java)
            notifyDataSetChanged(appWidgetManager, appWidgetId) //forcing update
        } else {
            //creating collection
            val launchyDisplayItems = getLaunchyItems(appWidgetId)
            val collection = createCollectionItems(launchyDisplayItems, context, appWidgetId)
            log.debug("setting remote adapter with {} collection items", collection.itemCount)
            // A collection set this way replaces the rows when updateAppWidget runs, so no
            // data-changed notice is sent on this path.
            remoteViews.setRemoteAdapter(R.id.widgetGrid, collection)
        }
        //~collection update
    }

    /**
     * Carries the clicked item as the string from Xaux.gsonObjectToString plus the widget id; the
     * host merges these extras into the template from setClickListenerRowItem when
     * layoutPaddingControl in this cell is tapped.
     */
    private fun setRowFillIntent(remoteViews: RemoteViews, appWidgetId: Int, launchyDisplayItem: LaunchyDisplayItem) {
        val fillIntent = Intent()
        fillIntent.putExtra("WIDGET_ROW_EXTRA_JSON_OBJECT", Xaux.gsonObjectToString(launchyDisplayItem))
        fillIntent.putExtra("WIDGET_ROW_EXTRA_APP_WIDGET_ID", appWidgetId)
        remoteViews.setOnClickFillInIntent(R.id.layoutPaddingControl, fillIntent)
    }

    private fun setSettingsSquareColor(remoteViews: RemoteViews, appWidgetId: Int) {
        val color = Global.S.repoDesign.getSettingsSquareColor(appWidgetId)
        remoteViews.setInt(R.id.settingsButtonDot, "setBackgroundColor", color)
    }

    /**
     * The outer frame's background drawable is chosen by BackgroundManager for this widget id.
     */
    private fun setSkin(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
        remoteViews.setInt(R.id.layoutWidgetOuterFrame, "setBackgroundResource",
            BackgroundManager.getOwnDrawableId(context, appWidgetId)
        )
    }

    /**
     * Shows the title only when its visibility setting is exactly 1; any other value hides the
     * whole title holder. The title is a cached PNG named after the widget id, aligned with
     * absolute LEFT or RIGHT, unlike the items' START and END, and centered for any other value.
     */
    private fun setTitle(remoteViews: RemoteViews, appWidgetId: Int) {
        val titleVisibility = Global.S.repoDesign.getWidgetTitleVisibility(appWidgetId)
        if (titleVisibility == 1) {
            remoteViews.setViewVisibility(R.id.layoutTitleHolder, View.VISIBLE)
            val titleAlignment = Global.S.repoDesign.getWidgetTitleAlignment(appWidgetId)
            val gravity = when (titleAlignment) {
                DesignParams.ALIGN_LEFT -> Gravity.LEFT
                DesignParams.ALIGN_RIGHT -> Gravity.RIGHT
                else -> Gravity.CENTER_HORIZONTAL
            }
            remoteViews.setInt(R.id.layoutTitleHolder, "setGravity", gravity)
            val imagePngFileName = Xaux.generatePngTitleFileName(appWidgetId)
            remoteViews.setImageViewBitmap(
                R.id.imageViewWidgetTitle,
                Global.S.dataHelpers.fileHelper.getBitmapFromCacheDir(imagePngFileName)
            )
        }
        else {
            remoteViews.setViewVisibility(R.id.layoutTitleHolder, View.GONE)
        }
    }

    /**
     * Shows at most one of three background image views, picked by fit mode: STRETCH uses FitXy,
     * CENTER uses FitCenter, any other mode uses CenterCrop.
     */
    private fun setUserBackground(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
        //always hiding to clean from previous layout
        remoteViews.setViewVisibility(R.id.imageViewBackgroundFitCenter, View.GONE)
        remoteViews.setViewVisibility(R.id.imageViewBackgroundFitXy, View.GONE)
        remoteViews.setViewVisibility(R.id.imageViewBackgroundCenterCrop, View.GONE)

        val fileName = Global.S.repoDesign.getWidgetUserBackground(appWidgetId)
        val path = File(context.filesDir, fileName).path
        log.debug("path to file for user background: {}", path)
        // Only a regular file stored under this name in filesDir turns a background view on;
        // otherwise all three stay hidden.
        if (FileOperations.existsAndIsFile(path)) {
            log.debug("user background file exists: {}", path)
            val userBackgroundMode = Global.S.repoDesign.getUserBackgroundFitMode(appWidgetId)

            val resImageId = when (userBackgroundMode) {
                DesignParams.BACKGROUND_FIT_STRETCH -> R.id.imageViewBackgroundFitXy
                DesignParams.BACKGROUND_FIT_CENTER -> R.id.imageViewBackgroundFitCenter
                else -> R.id.imageViewBackgroundCenterCrop
            }
            remoteViews.setViewVisibility(resImageId, View.VISIBLE)
            // The whole file is decoded into one bitmap that travels inside the RemoteViews.
            remoteViews.setImageViewBitmap(resImageId, BitmapFactory.decodeFile(path))
        }
    }

    /**
     * Checks only that the content resolver can open the URI; nothing is read. Every exception
     * from opening is caught and logged as invalid, so the declared IOException can only come from
     * close.
     */
    @Throws(IOException::class)
    fun logFileProviderUriValidity(context: Context, uri: Uri) {

        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            log.debug("FileProvider URI is valid: {}", uri)
        } catch (e: Exception) {
            log.debug("FileProvider URI is invalid: {}", uri)
        } finally {
            inputStream?.close()
        }
    }
    //~coordinators

    //controller
    fun onUpdateCallLogWidget(context: Context, appWidgetId: Int) {
        // Redraws a call log widget: settings opens CallLogWidgetConfigure and row clicks go to
        // CallLogWidgetProvider. Unlike the folder widget, its rows come from
        // CallLogWidgetRemoteViewService on every Android version, so the data-changed notice is
        // always sent before the new views are pushed.
        log.debug("updating call log widget appWidgetId: {}", appWidgetId)

        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)

        val remoteViews = getAccordingToColumns(context, appWidgetId)

        setTitle(remoteViews, appWidgetId)
        setSettingsSquareColor(remoteViews, appWidgetId)

        //skins
        setSkin(context, remoteViews, appWidgetId)
        setUserBackground(context, remoteViews, appWidgetId)

        //settings
        setCallLogWidgetSettingsSquareListener(context, remoteViews, appWidgetId)

        //item click handler
        setClickListenerRowItem(context, remoteViews, appWidgetId, CallLogWidgetProvider::class.java)

        //clear from previous error view
        setErrorView(remoteViews, false)

        //collection update
        setRemoteAdapter(
            context,
            remoteViews,
            appWidgetId,
            CallLogWidgetRemoteViewService::class.java
        ) //traditional

        notifyDataSetChanged(appWidgetManager, appWidgetId) //forcing update
        //~collection update

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Redraws a call log widget with the same frame, title, background and click targets as a
     * normal update, but hides the grid and shows errorText; no adapter is set and no data-changed
     * notice is sent.
     */
    fun onUpdateCallLogWidgetErrorView(context: Context, appWidgetId: Int, errorText: String) {
        log.debug("updating call log widget as error view appWidgetId: {}", appWidgetId)

        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)

        val remoteViews = getAccordingToColumns(context, appWidgetId)
        setTitle(remoteViews, appWidgetId)
        setSettingsSquareColor(remoteViews, appWidgetId)

        //skins
        setSkin(context, remoteViews, appWidgetId)
        setUserBackground(context, remoteViews, appWidgetId)

        setCallLogWidgetSettingsSquareListener(context, remoteViews, appWidgetId)
        setClickListenerRowItem(context, remoteViews, appWidgetId, CallLogWidgetProvider::class.java)
        setErrorView(remoteViews, true, errorText)

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Redraws a folder widget: settings opens ActNewSettings, row clicks broadcast to
     * FolderWidgetProvider, and the grid content depends on the Android version through
     * setRemoteCollection, attached after the error view is cleared.
     */
    fun onUpdateFolderWidget(context: Context, appWidgetId: Int) {
        log.debug("update folder widget appWidgetId: {}", appWidgetId)

        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)

        //onUpdate layout
        val remoteViews = getAccordingToColumns(context, appWidgetId)
        setTitle(remoteViews, appWidgetId)
        setSettingsSquareColor(remoteViews, appWidgetId)

        //folderWidgetSkins
        setSkin(context, remoteViews, appWidgetId)
        setUserBackground(context, remoteViews, appWidgetId)

        //settings
        setFolderWidgetSettingsSquareListener(context, remoteViews, appWidgetId)

        //item click handler
        setClickListenerRowItem(context, remoteViews, appWidgetId, FolderWidgetProvider::class.java)

        //clear from previous error view
        setErrorView(remoteViews, false)

        //collection update
        setRemoteCollection(context, appWidgetManager, remoteViews, appWidgetId)
        //~collection update

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    //~controller
}
