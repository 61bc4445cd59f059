package com.galvizo.launchy.activity.settings.view

/**
 * DialogHelper hands this to PermissionsDialogHost, which calls it when the user asks to open settings.
 */
interface DialogCallback {
    fun onOpenSettings()
}
