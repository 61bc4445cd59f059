package com.galvizo.launchy.model.preset.model

/**
 * Label outline: size and colour. Label.normalize range-checks the size only.
 */
class Stroke {
    var size: Int? = null
    var color: Int? = null
}
