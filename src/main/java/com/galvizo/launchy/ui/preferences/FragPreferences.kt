/*
 * Loads the preference screen from its XML resource and adds click handlers to two entries, each
 * only if that key exists in the XML. The reset entry asks for confirmation. On Reset, it sets
 * four info_dialog_hide flags to false in the default shared preferences, so the hint dialogs can
 * show again. The double tap entry opens DoubleTapDialogFragment, which reads and saves its own
 * settings.
 */
package com.galvizo.launchy.ui.preferences

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galvizo.launchy.R
import org.slf4j.LoggerFactory

class FragPreferences : PreferenceFragmentCompat() {

    private val log = LoggerFactory.getLogger(FragPreferences::class.java)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        val prefResetInfoDialogs = findPreference<Preference>("pref_reset_info_dialogs")
        // If the XML has no entry with this key, no handler is attached and no error is raised.
        if (prefResetInfoDialogs != null) {
            prefResetInfoDialogs.setOnPreferenceClickListener {
                val builder = MaterialAlertDialogBuilder(requireContext())

                builder.setTitle("Reset Info Dialogs")
                builder.setMessage("Click \"Reset\" to display hint dialogs for each tab in the settings screen")

                builder.setPositiveButton("Reset") { _, _ ->
                    val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    val editor: SharedPreferences.Editor = defaultSharedPreferences.edit()

                    // Each flag is set to false rather than removed, so readers see an explicit
                    // false.
                    editor.putBoolean("info_dialog_hide_add_launchy", false)
                    editor.putBoolean("info_dialog_hide_assign_launchy", false)
                    editor.putBoolean("info_dialog_hide_items_launchy", false)
                    editor.putBoolean("info_dialog_hide_layout_launchy", false)

                    editor.apply()

                    editor.apply()
                }
                builder.setNegativeButton("Cancel") { _, _ -> }

                builder.create().show()
                // Returning true marks the click as handled.
                true
            }
        }

        // double tap
        val prefDoubleTapToEdit = findPreference<Preference>("pref_double_tap_to_edit")
        if (prefDoubleTapToEdit != null) {
            prefDoubleTapToEdit.setOnPreferenceClickListener {
                log.debug("click double tap to edit")
                val dialogFragment = DoubleTapDialogFragment()
                // The child fragment manager ties the dialog to this fragment's lifecycle, and the
                // tag names it in that manager.
                dialogFragment.show(childFragmentManager, DoubleTapDialogFragment.TAG)
                true
            }
        }
    }
}
