/*
 * Labels the three call directions, each value spelled like its constant.
 */
package com.galvizo.launchy.model.calllog

enum class CallDirection(val value: String) {
    OUTGOING("OUTGOING"),
    INCOMING("INCOMING"),
    MISSED("MISSED");

    companion object
}
