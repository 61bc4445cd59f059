/*
 * Holds a widget background image as Base64 text and its fit mode.
 */
package com.galvizo.launchy.model.preset.model

class Background constructor() {
    var base64Image: String? = null
    var fitMode: Int? = null
}
