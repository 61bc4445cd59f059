/*
 * A dialog preference that lets the user pick a spacing in dp on a seek bar and stores it as an
 * int. The constructor reads the bounds and the default from XML attributes. Opening the dialog
 * loads the persisted value into the bar, and each move of the bar updates mCurrentValue and its
 * dp label. Only a positive close writes mCurrentValue and notifies listeners, after which
 * getSummary shows the new value.
 */
package com.galvizo.launchy.prefcustom;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;

public final class PrefSeekBarVerticalSpacing extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.galvizo.launchy";
    private static final String ATTR_MIN_VALUE = "minValue";
    private static final String ATTR_MAX_VALUE = "maxValue";
    private static final String ATTR_DEFAULT_VALUE = "defaultValue";
    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_MAX_VALUE = 50;
    private static final int DEFAULT_CURRENT_VALUE = 10;
    private static final int DEFAULT_JUMP_INTERVAL = 1;

    private final int mMinValue;
    private final int mMaxValue;
    private final int mDefaultValue;
    private int mCurrentValue;

    private SeekBar mSeekBar;
    private TextView mValueText;

    public PrefSeekBarVerticalSpacing(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Bounds come from the app's own attribute namespace and the default from
        // android:defaultValue; absent attributes fall back to 0, 50 and 10 dp.
        mMinValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE, DEFAULT_MIN_VALUE);
        mMaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE, DEFAULT_MAX_VALUE);
        mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
    }

    @Override
    public CharSequence getSummary() {
        String summary = super.getSummary().toString();
        // The summary text is used as a format string filled with the persisted value, so "%d dp"
        // with 12 stored reads "12 dp"; an unsaved slider position is not shown.
        return String.format(summary, getPersistedInt(mDefaultValue));
    }

    @Override
    protected View onCreateDialogView() {
        // Reloaded on each open, so a slider position left by a cancelled dialog is discarded.
        mCurrentValue = getPersistedInt(mDefaultValue);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pref_seek_bar_dialog_vertical_spacing, null);

        TextView minValue = (TextView) view.findViewById(R.id.min_value);
        minValue.setText(Integer.toString(mMinValue) + "dp");
        TextView maxValue = (TextView) view.findViewById(R.id.max_value);
        maxValue.setText(Integer.toString(mMaxValue) + "dp");

        mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        // SeekBar progress starts at 0, so the range is shifted by the minimum: with bounds 5 and
        // 50 the max is 45, and a stored 12 becomes progress 7.
        mSeekBar.setMax(mMaxValue - mMinValue);
        mSeekBar.setProgress(mCurrentValue - mMinValue);
        mSeekBar.setOnSeekBarChangeListener(this);

        mValueText = (TextView) view.findViewById(R.id.current_value);
        mValueText.setText(Integer.toString(mCurrentValue) + "dp");

        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // A cancelled dialog keeps the stored value untouched.
        if (!positiveResult) {
            return;
        }

        if (shouldPersist()) {
            persistInt(mCurrentValue);
        }

        notifyChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adds the minimum back, so progress 7 with a minimum of 5 gives 12 dp.
        mCurrentValue = progress + mMinValue;
        Xlog.log("MESSG", "mCurrentValue=" + mCurrentValue, this.getClass().getSimpleName(), false, false);
        // The listener is detached while the progress is set again so that setProgress cannot call
        // back into this method; it is reattached right after.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar.setProgress(mCurrentValue - mMinValue);

        mSeekBar.setOnSeekBarChangeListener(this);
        mValueText.setText(Integer.toString(mCurrentValue) + "dp");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
