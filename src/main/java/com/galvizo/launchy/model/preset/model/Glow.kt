/*
 * Holds an icon glow's size, blur and colour values.
 */
package com.galvizo.launchy.model.preset.model

class Glow constructor() {
    var size: Int? = null
    var blur: Int? = null
    var color: Int? = null
}
