/*
 * Holds a label's font index, size and ARGB colour as ints.
 */
package com.galvizo.launchy.model.preset.model

class Font constructor() {
    var font: Int? = null
    var size: Int? = null
    var color: Int? = null
}
