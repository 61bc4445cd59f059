/*
 * Holds one launcher entry's mutable fields, each nullable and null until set.
 */
package com.galvizo.launchy.model.preset.model

class LaunchyItem {
    var base64Icon: String? = null
    var clickCount: Int? = null
    var intent: String? = null
    var title: String? = null
    var type: Int? = null
}
