/*
 * Pairs a preset's metadata with its layout; both are optional and start as null.
 */
package com.galvizo.launchy.model.preset.model

data class Preset(
    var metadata: Metadata? = null,
    var layout: Layout? = null
)
