/*
 * Holds icon appearance settings and a nested Glow. normalize does not clamp: any null or
 * out-of-range value is replaced by a fixed default, so a size of 300 becomes 100, not 250.
 * resetProValues puts only size back to 100.
 */
package com.galvizo.launchy.model.preset.model

class Icon constructor() {
    var size: Int? = null
    var hue: Int? = null
    var saturation: Int? = null
    var brightness: Int? = null
    var transparency: Int? = null
    var red: Int? = null
    var green: Int? = null
    var blue: Int? = null
    var glow: Glow? = null

    fun normalize() {
        if (size == null || size !in IntRange(50, 250)) size = 100
        if (hue == null || hue !in IntRange(-180, 180)) hue = 0
        if (saturation == null || saturation !in IntRange(-100, 100)) saturation = 0
        if (brightness == null || brightness !in IntRange(-100, 100)) brightness = 0
        if (transparency == null || transparency !in IntRange(0, 100)) transparency = 0
        if (red == null || red !in IntRange(-100, 100)) red = 0
        if (green == null || green !in IntRange(-100, 100)) green = 0
        if (blue == null || blue !in IntRange(-100, 100)) blue = 0
        // When glow is null the condition is true but the safe-call assignment does nothing, so a
        // missing Glow stays null.
        if (glow?.size == null || glow?.size !in IntRange(0, 10)) glow?.size = 0
        if (glow?.blur == null || glow?.blur !in IntRange(0, 10)) glow?.blur = 0
    }

    fun resetProValues() {
        size = 100
    }
}
