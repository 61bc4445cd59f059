/*
 * Holds item-list settings; normalize swaps each null or invalid value for its default.
 */
package com.galvizo.launchy.model.preset.model

class Item constructor() {
    var skin: Skin? = null
    var visibility: Int? = null
    var alignment: Int? = null
    var verticalSpacing: Int? = null
    var infiniteScroll: Int? = null

    fun normalize() {
        if (skin?.skin == null || skin?.skin !in IntRange(0, 11)) skin?.skin = 0
        // A null fitMode is not in the set, so this test alone also resets null to 0.
        if (skin?.fitMode !in setOf(0, 1)) skin?.fitMode = 0
        if (visibility !in setOf(1, 2, 3)) visibility = 3
        if (alignment !in setOf(1, 2, 3)) alignment = 1
        if (verticalSpacing == null || verticalSpacing !in IntRange(0, 50)) verticalSpacing = 10
        if (infiniteScroll !in setOf(0, 1)) infiniteScroll = 0
    }
}
