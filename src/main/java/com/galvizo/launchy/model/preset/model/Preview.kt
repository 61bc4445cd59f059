package com.galvizo.launchy.model.preset.model

import kotlin.ranges.IntRange

class Preview {

    var height: Int? = null

    var width: Int? = null

    // Resets missing or out-of-range dimensions to the default size.
    fun normalize() {
        // A null width also fails the range check and gets reset; both bounds are inclusive.
        if (IntRange(10, 100_000).contains(width).not()) {
            width = 100
        }
        if (IntRange(10, 100_000).contains(height).not()) {
            height = 100
        }
    }
}
