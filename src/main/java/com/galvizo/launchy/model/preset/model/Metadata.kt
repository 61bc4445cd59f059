/*
 * Holds a preset's descriptive fields, each nullable and defaulting to null, so any subset may be
 * present.
 */
package com.galvizo.launchy.model.preset.model

data class Metadata(
    var heroImages: List<String>? = null,
    var packageName: String? = null,
    var title: String? = null,
    var author: String? = null,
    var summary: String? = null,
    var description: String? = null,
    var createdDate: String? = null,
    var isPro: Boolean? = null
)
