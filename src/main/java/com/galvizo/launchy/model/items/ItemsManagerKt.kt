/*
 * Moves the active launchy's items between the database and a JSON file at a content Uri. Export
 * wraps each database item as a LaunchyItem, adds Metadata and writes the Gson output. Import
 * checks the extension, parses WidgetItems, keeps only valid items and then stores the file's
 * folder name for the same launchy number.
 */
@file:JvmName("ItemsManagerKt")

package com.galvizo.launchy.model.items

import android.content.Context
import android.net.Uri

import com.google.gson.Gson
import com.rs.commons.base.file.FileOperations
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.model.items.model.LaunchyItem
import com.galvizo.launchy.model.items.model.Metadata
import com.galvizo.launchy.model.items.model.WidgetItems
import com.galvizo.launchy.util.Xaux

private fun createMetadata(launchyNumber: Int): Metadata {

    val folderName = Global.S.repoFolders.getLaunchyFolderName(launchyNumber)

    // The creation time is milliseconds cut to whole seconds before formatting, so 1700000000123
    // becomes 1700000000.
    return Metadata(folderName,
        "Launchy Widget items from folder $folderName",
        Xaux.convertUnixTimeToStringDate(System.currentTimeMillis() / 1000, "dd.MM.yyyy HH:mm:ss"))
}

fun exportItems(context: Context, uri: Uri) {

    val activeLaunchyNumber = Global.S.repoPrefs.activeLaunchyNumber
    val ldbItems = Global.S.dataHelpers.dbHelper.getItems(activeLaunchyNumber, true, false, null)

    val items = WidgetItems()
    items.items = ldbItems.map { dbItem -> LaunchyItem.fromLaunchyDbItem(dbItem) }
    items.metadata = createMetadata(activeLaunchyNumber)

    val data: String = Gson().toJson(items)
    ItemsManager.log.debug("data: {}", data)

    FileOperations.writeStringFile(context, data, uri)
}

/**
 * Any failure after the extension check is logged and rethrown, so the caller still receives the
 * original exception.
 */
@Throws(Exception::class)
fun importItems(context: Context, uri: Uri) {
    val activeLaunchyNumber = Global.S.repoPrefs.activeLaunchyNumber

    // validate file type
    if ("json" != FileOperations.getFileExtension(context, uri)) {
        throw Exception("Invalid file type")
    }

    try {
        val jsonStr = FileOperations.readStringFile(context, uri)
        val widgetItems = Gson().fromJson<WidgetItems>(jsonStr, WidgetItems::class.java)

        if (!WidgetItems.isValid(widgetItems)) {
            throw Exception("Invalid Items File")
        }

        // Items are inserted before the folder name is stored, so a failed insert leaves the
        // folder name unchanged.
        saveItemsToDb(widgetItems, activeLaunchyNumber)
        saveFolderNameToPreferences(widgetItems, activeLaunchyNumber)


    } catch (e: Exception) {
        ItemsManager.log.error("Error importing items", e)
        throw e
    }
}

private fun saveFolderNameToPreferences(widgetItems: WidgetItems, launchyNumber: Int) {
    // The !! cannot fail here because WidgetItems.isValid has already rejected a null metadata;
    // folderName itself may still be null.
    val folderName = widgetItems.metadata!!.folderName
    Global.S.repoFolders.setLaunchyFolderName(launchyNumber, folderName)
}

private fun saveItemsToDb(widgetItems: WidgetItems, launchyNumber: Int) {
    // Invalid entries are dropped without failing the import, so a file whose items all fail still
    // reaches insertItems with an empty list.
    val dbItems= widgetItems.items!!.filter { item -> LaunchyItem.isValid(item) }
        .map { item -> LaunchyItem.toLaunchyDbItem(item) }
    Global.S.dataHelpers.dbHelper.insertItems(launchyNumber, dbItems)
}
