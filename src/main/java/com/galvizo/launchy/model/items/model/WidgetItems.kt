package com.galvizo.launchy.model.items.model

/**
 * Model used to import / export items to / from json file
 */
data class WidgetItems(
    var metadata: Metadata? = null,
    var items: List<LaunchyItem>? = null
) {

    companion object {
        /**
         * Check if model (probably created from json) is valid
         */
        fun isValid(widgetItems: WidgetItems): Boolean {
            // An empty items list still passes.
            return widgetItems.metadata != null
                    && widgetItems.items != null
        }
    }

}
