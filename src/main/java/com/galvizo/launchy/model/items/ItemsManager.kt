package com.galvizo.launchy.model.items

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * All Items operations (export, import) that are requested by the user run here
 */
object ItemsManager {
    /**
     * Logger shared by the top-level export and import functions in ItemsManagerKt.
     */
    val log: Logger = LoggerFactory.getLogger(ItemsManager::class.java)
}
