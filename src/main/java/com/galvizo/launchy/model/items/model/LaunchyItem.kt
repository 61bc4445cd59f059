/*
 * Holds one launcher item in the JSON form used for import and export, with its icon as a Base64
 * string, and converts it to and from LaunchyDbItem. Imported items pass isValid before
 * toLaunchyDbItem is called on them.
 */
package com.galvizo.launchy.model.items.model

import android.util.Base64

import com.rs.commons.base.util.BitmapToolsRs
import com.galvizo.launchy.datatypes.LaunchyDbItem

import org.slf4j.Logger
import org.slf4j.LoggerFactory

data class LaunchyItem(
    var title: String? = null,
    var type: Int? = null,
    var intent: String? = null,
    var clickCount: Int? = null,
    var base64icon: String? = null
) {
    companion object {

        val log: Logger = LoggerFactory.getLogger(LaunchyItem::class.java)

        /**
         * True only when all five fields are set, title, intent and icon are non-empty, type is 1
         * to 4 and the icon decodes; a type of 5 or an empty intent rejects the item.
         */
        fun isValid(launchyItem: LaunchyItem): Boolean {
            return (launchyItem.title == null
                    || launchyItem.type == null
                    || launchyItem.intent == null
                    || launchyItem.clickCount == null
                    || launchyItem.base64icon == null
                    || launchyItem.title!!.isEmpty()
                    || launchyItem.intent!!.isEmpty()
                    || launchyItem.base64icon!!.isEmpty()
                    || launchyItem.type !in 1..4
                    ) == false && isValidBase64Icon(launchyItem.base64icon!!)
        }

        private fun isValidBase64Icon(base64icon: String): Boolean {
            try {
                // The decoded bytes are discarded; malformed input makes decode throw
                // IllegalArgumentException, which is logged and becomes false.
                Base64.decode(base64icon, Base64.DEFAULT)
                return true
            } catch (e: IllegalArgumentException) {
                log.error("Invalid base64 icon", e)
                return false
            }
        }

        fun fromLaunchyDbItem(dbItem: LaunchyDbItem): LaunchyItem {
            val base64icon = Base64.encodeToString(BitmapToolsRs.convertBitmapToByteArray(dbItem.bitmapIcon), Base64.DEFAULT)
            return LaunchyItem(dbItem.title,
                dbItem.type,
                dbItem.intentStr,
                dbItem.clickCount, base64icon)
        }

        fun toLaunchyDbItem(item: LaunchyItem): LaunchyDbItem {
            val dbItem = LaunchyDbItem()
            dbItem.title = item.title
            dbItem.type = item.type
            dbItem.intentStr = item.intent
            dbItem.clickCount = item.clickCount
            // Precondition: base64icon is non-null and decodable, which isValid checks before
            // saveItemsToDb calls this.
            dbItem.setByteArrayBitmapIcon(Base64.decode(item.base64icon, Base64.DEFAULT))
            return dbItem
        }
    }

}
