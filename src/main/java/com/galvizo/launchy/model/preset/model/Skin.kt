/*
 * Holds two nullable integer codes, fit mode and skin, with no checks applied.
 */
package com.galvizo.launchy.model.preset.model

class Skin {

    var fitMode: Int? = null

    var skin: Int? = null
}
