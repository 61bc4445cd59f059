/*
 * Provides reusable row content that draws a green "Open App Info" label, suited to a button's
 * content slot.
 */
package com.galvizo.launchy.ui.callLog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val openAppInfoButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "Open App Info",
        color = Color(0xFF66A900),
    )
}
