/*
 * Groups the five design sections; normalize and resetProValues forward to whichever sections are
 * non-null, and only icon and label have pro values reset.
 */
package com.galvizo.launchy.model.preset.model

class Layout constructor() {
    var widget: Widget? = null
    var item: Item? = null
    var icon: Icon? = null
    var label: Label? = null
    var preview: Preview? = null

    fun normalize() {
        widget?.normalize()
        item?.normalize()
        icon?.normalize()
        label?.normalize()
        preview?.normalize()
    }

    fun resetProValues() {
        icon?.resetProValues()
        label?.resetProValues()
    }
}
