package com.rs.commons.base.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.rs.commons.base.R;

/**
 * Generic "Dont Show This Again" dialog
 */
public class DsaDialogFragment extends DialogFragment {
    /**
     * At most one of these dialogs is on screen at a time, because showIfNeeded dismisses the old
     * one shown under this tag.
     */
    public static final String TAG = "DsaDialogFragment";

    private static final String ARG_PREF_KEY = "ARG_PREF_KEY";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_ICON_RESOURCE = "ARG_ICON_RESOURCE";

    private String prefKey;
    private String title;
    private String message;
    private int iconResource;
    private SharedPreferences sharedPreferences;

    /**
     * @param prefKey Preference key to store the "Dont Show Again" flag
     * @param title Dialog title; the icon is only shown together with a title
     * @param message Dialog message
     * @param iconResource Icon resource
     * @return new DsaDialogFragment
     */
    private static DsaDialogFragment newInstance(String prefKey, String title, String message, Integer iconResource) {
        DsaDialogFragment dialog = new DsaDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PREF_KEY, prefKey);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_ICON_RESOURCE, iconResource);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Show dialog
     * - does nothing if the user has chosen to not show the same dialog again (see checkbox in dialog)
     * - shows the dialog delayed by 100ms
     *
     *
     * @param activity Activity in which the dialog is shown
     * @param iconResource Icon resource
     * @param title Dialog title
     * @param message Dialog message
     * @param prefKey Preference key to store the "Dont Show Again" flag
     */
    public static void showIfNeeded(final Activity activity, final int iconResource, final String title, final String message, final String prefKey) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        if (settings.getBoolean(prefKey, false)) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. The dialog appears 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity must be an AppCompatActivity, or this cast throws when the delayed
                // task runs.
                FragmentManager fm = ((AppCompatActivity)activity).getSupportFragmentManager();

                // Any dialog already shown under TAG is dismissed first, so repeated calls replace
                // the dialog instead of stacking copies.
                DialogFragment previousDialog = (DialogFragment) fm.findFragmentByTag(TAG);
                if (previousDialog != null) {
                    previousDialog.dismiss();
                }

                DsaDialogFragment dsaDialogFragment = DsaDialogFragment.newInstance(prefKey, title, message, iconResource);
                // This is checked again because the activity can start finishing during the 100 ms
                // delay.
                if (!activity.isFinishing()) {
                    dsaDialogFragment.show(fm, TAG);
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fields are read back from the arguments, which the framework keeps when it recreates
        // the fragment, so they survive rotation. With no arguments they stay null or 0.
        Bundle arguments = getArguments();
        if(arguments!=null){
            prefKey = arguments.getString(ARG_PREF_KEY);
            title = arguments.getString(ARG_TITLE);
            message = arguments.getString(ARG_MESSAGE);
            iconResource = arguments.getInt(ARG_ICON_RESOURCE);
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dont_show_this_again_dialog, null);
        TextView messageTextView = (TextView) dialogLayout.findViewById(R.id.txtDsaMessage);
        messageTextView.setText(message);
        CheckBox checkBox = (CheckBox) dialogLayout.findViewById(R.id.checkBoxDsa);
        // Every toggle writes the box state under prefKey at once. apply() saves asynchronously,
        // so nothing needs saving when the dialog closes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferences.edit().putBoolean(prefKey, isChecked).apply();
            }
        });

        builder.setView(dialogLayout);
        if (title != null) {
            builder.setTitle(title);
            builder.setIcon(iconResource);
        }

        // TODO: use string resource here
        builder.setNeutralButton("Got it", null);

        return builder.create();
    }
}
