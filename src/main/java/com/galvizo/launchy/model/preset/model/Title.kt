/*
 * Stores a title's text and integer display codes; Widget.normalize resets invalid alignment,
 * font, size and visibility.
 */
package com.galvizo.launchy.model.preset.model

class Title {

    var alignment: Int? = null

    var color: Int? = null

    var font: Int? = null

    var size: Int? = null

    var text: String? = null

    var visibility: Int? = null
}
