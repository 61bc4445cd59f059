package com.galvizo.launchy.model.preset.model

/**
 * Label offset in pixels; Label.normalize resets values outside -500..500.
 */
class Position {
    var x: Int? = null
    var y: Int? = null
}
