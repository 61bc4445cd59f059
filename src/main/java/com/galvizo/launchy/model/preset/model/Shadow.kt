/*
 * Groups a shadow's color, offsets and size as nullable integers with no validation.
 */
package com.galvizo.launchy.model.preset.model

class Shadow {

    var color: Int? = null

    var offsetX: Int? = null

    var offsetY: Int? = null

    var size: Int? = null
}
