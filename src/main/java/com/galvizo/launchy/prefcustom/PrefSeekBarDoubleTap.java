/*
 * A dialog preference that edits two settings together: the boolean under pref_double_tap_to_edit,
 * and the interval under pref_double_tap_interval, picked on a seek bar from 400 to 700 ms in
 * steps of 50. onCreateDialogView reads both stored values and builds the dialog.
 * onProgressChanged snaps the bar and updates the label, and onDialogClosed writes both keys only
 * when the dialog is confirmed. seekBarcurrent is the state the bar listener and the save step
 * share, and it always holds milliseconds, not bar progress.
 */
package com.galvizo.launchy.prefcustom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.util.PrefVal;

public final class PrefSeekBarDoubleTap extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    private SeekBar mSeekBar;
    private TextView mValueText;
    private CheckBox chkIsDoubleTap;

    private int seekBarcurrent;
    private boolean isDoubleTapCurrent;

    private final int seekBarDefault, seekBarMax, seekBarMin;
    private final boolean isDoubleTapDefault;

    private static final int DEFAULT_CURRENT_VALUE   = PrefVal.pref_double_tap_interval_default;
    private static final int DEFAULT_MAX_VALUE       = 700;
    private static final int DEFAULT_MIN_VALUE       = 400;
    private static final int DEFAULT_JUMP_INTERVAL   = 50;

    private static final boolean DEFAULT_IS_DOUBLE_TAP = false;

    public PrefSeekBarDoubleTap(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Automatic persistence is off because this one preference owns two keys, so
        // onDialogClosed writes them itself through the editor.
        setPersistent(false);

        seekBarDefault = DEFAULT_CURRENT_VALUE;
        seekBarMax = DEFAULT_MAX_VALUE;
        seekBarMin = DEFAULT_MIN_VALUE;

        isDoubleTapDefault = DEFAULT_IS_DOUBLE_TAP;
    }

    @Override
    public CharSequence getSummary() {
        // The summary text from the layout is used as a format string, and the stored interval (or
        // the default) is filled into it, so the summary needs a matching integer placeholder.
        return String.format( super.getSummary().toString(), getSharedPreferences().getInt( "pref_double_tap_interval", seekBarDefault ) );
    }

    @Override
    protected View onCreateDialogView()
    {
        SharedPreferences sPrefs = getSharedPreferences();

        seekBarcurrent = sPrefs.getInt( "pref_double_tap_interval", seekBarDefault );
        isDoubleTapCurrent = sPrefs.getBoolean( "pref_double_tap_to_edit", isDoubleTapDefault );

        LayoutInflater li = (LayoutInflater) this.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = li.inflate( R.layout.pref_seek_bar_dialog_double_tap, null );

        chkIsDoubleTap = (CheckBox) view.findViewById(R.id.chkIsDoubleTap);
        chkIsDoubleTap.setChecked( isDoubleTapCurrent );

        final TextView min = (TextView) view.findViewById( R.id.min_value );
        min.setText( "" + Integer.toString(seekBarMin) );
        final TextView max = (TextView) view.findViewById(R.id.max_value);
        max.setText( "" + Integer.toString(seekBarMax) );

        mSeekBar = (SeekBar) view.findViewById( R.id.seek_bar );
        // A SeekBar always counts from 0, so the range is shifted by the minimum: 0..300 on the
        // bar means 400..700 ms, and a stored 550 becomes progress 150.
        mSeekBar.setMax( seekBarMax - seekBarMin );
        mSeekBar.setProgress( seekBarcurrent - seekBarMin );
        mSeekBar.setOnSeekBarChangeListener( this );

        mValueText = (TextView) view.findViewById(R.id.current_value);
        mValueText.setText( Integer.toString(seekBarcurrent) + "ms" );

        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult)
    {
        super.onDialogClosed( positiveResult );
        // On cancel nothing is written, and the next open re-reads both values from the
        // preferences, so unsaved moves of the bar are dropped.
        if( positiveResult )
        {
            Xlog.log("MESSG", "saving pref_double_tap_to_edit=" + chkIsDoubleTap.isChecked(), this.getClass().getSimpleName(), false, false);
            Xlog.log("MESSG", "saving pref_double_tap_interval=" + seekBarcurrent, this.getClass().getSimpleName(), false, false);

            SharedPreferences.Editor editor = getEditor();
            editor.putBoolean( "pref_double_tap_to_edit", chkIsDoubleTap.isChecked() ).apply();
            editor.putInt( "pref_double_tap_interval", seekBarcurrent ).apply();
        }

        // Called on both outcomes so the summary is rebuilt from whatever is now stored.
        notifyChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        seekBarcurrent = progress + seekBarMin;
        // The division is between ints, so the value snaps down to a multiple of 50: progress 137
        // gives 537, 537 / 50 = 10, and 10 * 50 = 500.
        seekBarcurrent = Math.round( seekBarcurrent / DEFAULT_JUMP_INTERVAL ) * DEFAULT_JUMP_INTERVAL;

        // The listener is detached while the snapped progress is set back, so this callback is not
        // re-entered by its own setProgress.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar.setProgress( seekBarcurrent - seekBarMin );
        mSeekBar.setOnSeekBarChangeListener(this);

        mValueText.setText( Integer.toString(seekBarcurrent) + "ms" );
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {}

    @Override
    public void onStopTrackingTouch(SeekBar seek) {}
}
