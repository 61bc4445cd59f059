/*
 * Describes an exported items file: source folder name, description and creation time.
 */
package com.galvizo.launchy.model.items.model

data class Metadata(
    var folderName: String? = null,
    var description: String? = null,
    var createdDate: String? = null
)
