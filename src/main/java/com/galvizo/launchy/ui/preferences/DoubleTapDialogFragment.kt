/*
 * Edits two settings in one dialog: whether double tap to edit is on, and the double tap interval,
 * picked on a seek bar from 400 to 700 in steps of 50. onCreateDialog inflates the layout and
 * builds the Save/Cancel dialog. onCreateView returns that same view, so onViewCreated can load
 * the stored values into two working fields and wire the widgets to them. The listeners only
 * change those fields. Save writes them to the default shared preferences, and Cancel leaves
 * storage as it was.
 */
package com.galvizo.launchy.ui.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galvizo.launchy.R
import com.galvizo.launchy.util.PrefVal
import org.slf4j.LoggerFactory
import kotlin.math.roundToInt

class DoubleTapDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "DoubleTapDialogFragment"
        private const val DEFAULT_MIN_VALUE = 400
        private const val DEFAULT_MAX_VALUE = 700
        private const val DEFAULT_JUMP_INTERVAL = 50
    }

    private val log = LoggerFactory.getLogger(DoubleTapDialogFragment::class.java)

    private lateinit var dialogView: View
    private lateinit var mValueText: TextView
    private lateinit var mSeekBar: SeekBar
    private lateinit var chkIsDoubleTap: CheckBox
    /**
     * These are working copies of the two settings; nothing is stored until Save is pressed.
     */
    private var seekBarCurrent = 0
    private var isDoubleTapCurrent = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        dialogView = inflater.inflate(R.layout.pref_seek_bar_dialog_double_tap, null)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle("Double Tap to Edit")
        builder.setView(dialogView)
        // Writes the current working values, so the keys are stored even if the user changed
        // nothing.
        builder.setPositiveButton("Save") { _, _ ->
            log.debug("Save is clicked")

            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val editor: SharedPreferences.Editor = defaultSharedPreferences.edit()
            editor.putInt("pref_double_tap_interval", seekBarCurrent)
            editor.putBoolean("pref_double_tap_to_edit", isDoubleTapCurrent)
            editor.apply()

            editor.apply()
        }
        builder.setNegativeButton("Cancel") { _, _ ->
            log.debug("Cancel is clicked")
        }
        return builder.create()
    }


    /**
     * Relies on onCreateDialog having run first to set dialogView; returning it makes
     * onViewCreated receive this view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return dialogView
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        log.debug("onDismiss")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        log.debug("onViewCreated")


        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Runs after the dialog is built, so Save sees these loaded values unless a listener
        // changes them.
        seekBarCurrent =
            defaultSharedPreferences.getInt(PrefVal.pref_double_tap_interval, PrefVal.pref_double_tap_interval_default)
        isDoubleTapCurrent =
            defaultSharedPreferences.getBoolean("pref_double_tap_to_edit", false)


        // init
        chkIsDoubleTap = view.findViewById<CheckBox>(R.id.chkIsDoubleTap)!!
        chkIsDoubleTap.isChecked = isDoubleTapCurrent
        chkIsDoubleTap.setOnCheckedChangeListener { _, isChecked ->
            isDoubleTapCurrent = isChecked
        }

        view.findViewById<TextView>(R.id.min_value)!!.text = DEFAULT_MIN_VALUE.toString()
        view.findViewById<TextView>(R.id.max_value)!!.text = DEFAULT_MAX_VALUE.toString()


        mSeekBar = view.findViewById<SeekBar>(R.id.seek_bar)!!
        // Seek bar progress is an offset from the minimum, so its range is 0..300.
        mSeekBar.max = DEFAULT_MAX_VALUE - DEFAULT_MIN_VALUE
        // For example, a stored 550 gives progress 150.
        mSeekBar.progress = seekBarCurrent - DEFAULT_MIN_VALUE

        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBarCurrent = progress + DEFAULT_MIN_VALUE
                // Snaps to the nearest multiple of 50. For example, progress 137 gives 537, and
                // 537/50 = 10.74 rounds to 11, giving 550.
                seekBarCurrent = (seekBarCurrent.toDouble().div(DEFAULT_JUMP_INTERVAL)).roundToInt() * DEFAULT_JUMP_INTERVAL
                log.debug("onProgressChanged progress: {}, seekBarCurrent: {}", progress, seekBarCurrent)

                // Setting progress from code would fire this listener again, so it is detached
                // while the snapped position is written back.
                mSeekBar.setOnSeekBarChangeListener(null)
                // With the example above, the bar jumps from 137 to 150, so the thumb only rests
                // on snapped values.
                mSeekBar.progress = seekBarCurrent - DEFAULT_MIN_VALUE
                mSeekBar.setOnSeekBarChangeListener(this)              // ここで再設定するとOK


                mValueText.text = getString(R.string.current_seek_bar_value, seekBarCurrent)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // not implemented
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // not implemented
            }
        })

        // Looked up after the listener is set; the listener only uses it on later progress
        // changes.
        mValueText = view.findViewById<TextView>(R.id.current_value)!!
        mValueText.text = getString(R.string.current_seek_bar_value, seekBarCurrent)
    }
}
