/*
 * Repairs a widget's settings in place: normalize checks each integer code against an allowed set
 * or range and overwrites a failing or null value with a default.
 */
package com.galvizo.launchy.model.preset.model

import com.galvizo.launchy.datatypes.DataModelFonts2
import kotlin.ranges.IntRange

class Widget {
    var background: Background? = null

    var columns: Int? = null

    var settingsSquareColor: Int? = null

    var skin: Int? = null

    var title: Title? = null

    // Replaces missing or invalid settings with their default values.
    fun normalize() {
        if (IntRange(0, 25).contains(skin)
                .not()
        ) {
            skin = 2
        }
        // When background is null the check passes, but the safe-call assignment then does
        // nothing.
        if (background?.fitMode !in setOf(
                0,
                1,
                2
            )
        ) {
            background?.fitMode = 0
        }
        if (IntRange(1, 8).contains(columns).not()) {
            columns = 1
        }
        if (title?.visibility !in setOf(1, 0)) {
            title?.visibility = 1
        }
        if (title?.alignment !in setOf(1, 2, 3)) {
            title?.alignment = 1
        }
        if (IntRange(0, DataModelFonts2.NUMBER_OF_FONTS_INT).contains(title?.font)
                .not()
        ) {
            title?.font = 0
        }

        // Example: size 4 becomes 12, while 60 is kept because the range is inclusive.
        if (IntRange(5, 60).contains(title?.size).not()) {
            title?.size = 12
        }

    }
}
