/*
 * Shows the permissions dialog by building a ComposeView that hosts PermissionsDialogHost with the
 * given callback.
 */
package com.galvizo.launchy.activity.settings.view

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.JvmStatic

object DialogHelper {
    @JvmStatic
    fun showComposeDialog(activity: Activity, callback: DialogCallback) {
        val composeView = ComposeView(activity).apply {
            setContent {
                PermissionsDialogHost(callback)
            }
        }
        // addContentView layers the view over the activity's current content rather than replacing
        // it, and it fills the window.
        activity.addContentView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
