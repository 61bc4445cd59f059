/*
 * Drives the widget settings activity under Robolectric to reach the preferences screen through
 * its options menu, then checks two preferences. Resetting the info dialogs brings back the
 * one-time hint that the ITEMS tab shows. The double-tap dialog saves its checkbox and slider to
 * default shared preferences and shows them again when reopened. Helpers build a fresh settings
 * activity on the ITEMS tab, fetch the hint dialog by its fragment tag, and start the preferences
 * activity from the intent the menu click recorded. The main looper is advanced by hand after each
 * step, because tab selection and dialogs post their work.
 */
package com.galvizo.launchy.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.ui.preferences.ActPreferences;
import com.google.android.material.tabs.TabLayout;
import com.rs.commons.base.ui.dialogs.DsaDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Preferences screen from the settings menu and the ITEMS tab's one-time hint. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    static void idle() {
        // Advances the main looper clock by half a second and runs everything due by then, so
        // tasks posted with short delays also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static ActNewSettings itemsTab() {
        // Builds a new settings activity for widget id 7 and runs it through setup, then selects
        // tab index 1, which is ITEMS.
        ActNewSettings a = Robolectric.buildActivity(ActNewSettings.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        ((TabLayout) a.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // The hint only appears once the posted tab work has run.
        idle();
        return a;
    }

    static Dialog hint(ActNewSettings a) {
        // Returns null when no fragment has the shared dialog tag; that is how the tests tell the
        // hint was not shown.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(DsaDialogFragment.TAG);
        return f == null ? null : f.getDialog();
    }

    static PreferenceFragmentCompat preferences(ActNewSettings a) {
        // The menu click only records the intent and Robolectric does not launch it, so the next
        // line builds the preferences activity from that recorded intent.
        shadowOf(a).clickMenuItem(R.id.act_main_menu_preferences);
        ActPreferences p = Robolectric.buildActivity(ActPreferences.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The preference fragment sits in settings_container, and callers click its preferences by
        // key.
        return (PreferenceFragmentCompat) p.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void resetBringsBackTheItemsHint() {
        ActNewSettings a = itemsTab();
        Dialog d = hint(a);
        // Ticking the checkbox before pressing the neutral button stores the don't-show-again
        // choice.
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(com.rs.commons.base.R.id.checkBoxDsa)).setChecked(true);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Because of that choice, a newly built ITEMS tab has no hint fragment at all.
        assertNull(hint(itemsTab()));

        PreferenceFragmentCompat prefs = preferences(a);
        // The reset preference asks for confirmation first; its positive button clears the stored
        // choice.
        prefs.findPreference("pref_reset_info_dialogs").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A third, fresh activity proves the reset worked, because the hint shows again.
        assertTrue(hint(itemsTab()).isShowing());
    }

    @Test
    public void doubleTapDialogStoresAndShowsValues() {
        PreferenceFragmentCompat prefs = preferences(itemsTab());
        prefs.findPreference("pref_double_tap_to_edit").performClick();
        idle();
        // The latest dialog is the one that the preference click opened.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.chkIsDoubleTap)).setChecked(true);
        ((SeekBar) d.findViewById(R.id.seek_bar)).setProgress(222);
        // The test expects slider progress 222 to be saved as 600 in pref_double_tap_interval, and
        // the checkbox to be saved under the preference's own key.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(prefs.requireContext());
        assertTrue(p.getBoolean("pref_double_tap_to_edit", false));
        assertEquals(600, p.getInt("pref_double_tap_interval", 0));

        // Reopening reads the stored values back: the checkbox is ticked, the slider sits at 200
        // rather than the 222 that was set, and the label reads 600 ms. So the slider position is
        // derived from the stored interval, not kept as set.
        prefs.findPreference("pref_double_tap_to_edit").performClick();
        idle();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) d.findViewById(R.id.chkIsDoubleTap)).isChecked());
        assertEquals(200, ((SeekBar) d.findViewById(R.id.seek_bar)).getProgress());
        assertEquals("600 ms", ((TextView) d.findViewById(R.id.current_value)).getText().toString());
    }
}
