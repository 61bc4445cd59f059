/*
 * Defines a top-level string constant whose value repeats its own name.
 */
package com.galvizo.launchy.widget.presenter

const val REFRESH_AFTER_CONFIGURE = "REFRESH_AFTER_CONFIGURE"
