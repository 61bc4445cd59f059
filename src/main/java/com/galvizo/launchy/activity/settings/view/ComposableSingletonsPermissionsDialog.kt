/*
 * Holds the fixed texts of the missing-permissions dialog as composable lambdas. Each is created
 * once in this object, so every use shares the same instance. Four take a RowScope receiver, which
 * fits Material3 button content slots. Two take no receiver, which fits title or body slots.
 */
package com.galvizo.launchy.activity.settings.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Object that holds the singleton instances of the composable lambdas used by the permissions dialog.
 */
internal object ComposableSingletonsPermissionsDialog {
    val dismissColoredTextButton: @Composable RowScope.() -> Unit =
        @Composable {
            // The explicit color overrides the content color that a surrounding button would
            // otherwise give this text.
            Text(text = "Dismiss", color = Color(0xFF1D1B20))
        }

    val openAppInfoButton: @Composable RowScope.() -> Unit = @Composable { Text(text = "Open App Info") }

    val openSettingsButton: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = "Open Settings")
        }

    val dismissTextButton: @Composable RowScope.() -> Unit = @Composable {
        Text(text = "Dismiss")
    }

    val missingPermissionsTitle: @Composable () -> Unit = @Composable {
        Text(text = "Missing Permissions")
    }

    val missingPermissionsMessage: @Composable () -> Unit = {
        Text(
            text = "Launchy Widget does not have the required permissions to function."
        )
    }
}
