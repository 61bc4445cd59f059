/*
 * Dialog fragment that imports a chosen preset into the active widget and, on success, offers to
 * restart the activity. The preset details arrive as a Gson JSON string in the arguments, set by
 * newInstance. onCreateDialog builds the status views and keeps the activity as context.
 * onActivityCreated then calls PresetExporter directly and fills in the views with the result. On
 * success it hooks the dialog's show event to turn OK into a Restart Now button.
 */
package com.galvizo.launchy.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DtPresetFileDetails;
import com.galvizo.launchy.datatypes.Outcome;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.properties.PresetExporter;
import com.galvizo.launchy.util.Xaux;

import java.util.Map;

public class DialogImportPresetConfirm extends DialogFragment {
    private final String LOG_TAG = Xlog.getTag(this.getClass().getSimpleName());

    public static final String DT_PRESET_FILE_DETAILS = "DT_PRESET_FILE_DETAILS";

    private TextView txtStatusMessageBig;
    private TextView txtSecondaryMessageSmall;
    private TextView txtThirdMessage;
    private Context context;

    public static DialogImportPresetConfirm newInstance(DtPresetFileDetails dtPresetFileDetails) {
        DialogImportPresetConfirm frag = new DialogImportPresetConfirm();
        Bundle args = new Bundle();
        args.putString(DT_PRESET_FILE_DETAILS, Xaux.gsonObjectToString(dtPresetFileDetails));
        frag.setArguments(args);
        return frag;
    }

    /**
     * Reads the activity's launching intent before finishing it, then starts that same intent from
     * this fragment. The screen comes back as a new instance with the same intent.
     */
    private void restartActivity() {
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        activity.finish();
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DtPresetFileDetails dtPresetFileDetails = (DtPresetFileDetails) Xaux.gsonStringToObject(this.getArguments().getString(DT_PRESET_FILE_DETAILS), DtPresetFileDetails.class);
        txtStatusMessageBig.setText("Importing");
        txtSecondaryMessageSmall.setText("Importing preset " + dtPresetFileDetails.getFileName() + "...");
        txtThirdMessage.setVisibility(View.GONE);

        PresetExporter presetExporter = new PresetExporter(context);
        // The widget id is not passed in; the import goes to whichever widget the stored
        // preferences mark as active.
        int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
        // The file location indicator from the selected details is passed along with the file
        // name.
        Outcome outcome = presetExporter.importLaunchyLayoutSettingsFromFile(activeAppWidgetId, dtPresetFileDetails.getFileName(), dtPresetFileDetails.getFileLocationIndicator());

        if (outcome.isSuccess()) {
            Map responseObject = (Map) outcome.getResponseObject();
            txtStatusMessageBig.setText("Success :)");
            txtStatusMessageBig.setTextColor(context.getResources().getColor(R.color.Green));
            txtSecondaryMessageSmall.setText(dtPresetFileDetails.getFileName() + " preset file was successfully imported for current Launchy.");
            txtThirdMessage.setVisibility(View.VISIBLE);
            txtThirdMessage.setText("Launchy needs to restart in order to finish the preset import process.");
            final AlertDialog d = (AlertDialog) getDialog();
            // onActivityCreated runs before the dialog is first shown, so this listener fires on
            // that first show, when getButton can return the button.
            d.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setText("Restart Now");
                    // Replacing the button's own listener stops both the automatic dismiss and the
                    // builder's empty OK handler, so this handler dismisses the dialog before it
                    // restarts the activity.
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            restartActivity();
                        }
                    });
                }
            });

        } else {
            // On failure OK keeps the behaviour set in the builder and only closes the dialog.
            txtStatusMessageBig.setText("Failure :(");
            txtStatusMessageBig.setTextColor(context.getResources().getColor(R.color.Red));
            txtSecondaryMessageSmall.setText(outcome.getMessageFailure());
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept here because onActivityCreated, which runs later, needs it for PresetExporter and
        // for the colours.
        context = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Import Preset");

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.frag_layout_widget_preset_dialog_confirm, null);
        builder.setView(customView);

        txtStatusMessageBig = (TextView) customView.findViewById(R.id.txtStatusMessageBig);
        txtSecondaryMessageSmall = (TextView) customView.findViewById(R.id.txtSecondaryMessageSmall);
        txtThirdMessage = (TextView) customView.findViewById(R.id.txtThirdMessage);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
            }
        });

        return builder.create();
    }

}
