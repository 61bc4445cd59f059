/*
 * Holds label position, font, length, shadow and stroke settings. normalize replaces each null or
 * out-of-range number with a default, so a font size of 80 becomes 12; colours are not checked.
 */
package com.galvizo.launchy.model.preset.model

class Label constructor() {
    var position: Position? = null
    var font: Font? = null
    var length: Int? = null
    var shadow: Shadow? = null
    var stroke: Stroke? = null

    fun normalize() {
        if (position?.x == null || position?.x !in IntRange(-500, 500)) position?.x = 0
        if (position?.y == null || position?.y !in IntRange(-500, 500)) position?.y = -33
        if (font?.font == null || font?.font !in IntRange(0, 30)) font?.font = 0
        if (font?.size == null || font?.size !in IntRange(5, 60)) font?.size = 12
        if (length == null || length !in IntRange(5, 40)) length = 12
        if (shadow?.size == null || shadow?.size !in IntRange(0, 15)) shadow?.size = 2
        if (shadow?.offsetX == null || shadow?.offsetX !in IntRange(-10, 10)) shadow?.offsetX = 0
        if (shadow?.offsetY == null || shadow?.offsetY !in IntRange(-10, 10)) shadow?.offsetY = 2
        if (stroke?.size == null || stroke?.size !in IntRange(0, 10)) stroke?.size = 0
    }

    /**
     * Restores the three font fields to the same defaults getLabelPreferences uses, leaving the
     * other label settings untouched.
     */
    fun resetProValues() {
        font?.font = 0
        font?.size = 12
        font?.color = 0xffffffff.toInt()
    }
}
