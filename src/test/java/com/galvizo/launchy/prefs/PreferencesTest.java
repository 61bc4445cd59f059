package com.galvizo.launchy.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.galvizo.launchy.R;
import com.galvizo.launchy.ui.preferences.ActPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void doubleTapDialogStoresAndShowsValues() {
        ActPreferences act = Robolectric.buildActivity(ActPreferences.class).setup().get();
        PreferenceFragmentCompat frag = (PreferenceFragmentCompat) act.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        frag.findPreference("pref_double_tap_to_edit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.chkIsDoubleTap)).setChecked(true);
        ((SeekBar) d.findViewById(R.id.seek_bar)).setProgress(222);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(act);
        assertTrue(p.getBoolean("pref_double_tap_to_edit", false));
        assertEquals(600, p.getInt("pref_double_tap_interval", 0));

        frag.findPreference("pref_double_tap_to_edit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) d.findViewById(R.id.chkIsDoubleTap)).isChecked());
        assertEquals(200, ((SeekBar) d.findViewById(R.id.seek_bar)).getProgress());
        assertEquals("600 ms", ((TextView) d.findViewById(R.id.current_value)).getText().toString());
    }
}
