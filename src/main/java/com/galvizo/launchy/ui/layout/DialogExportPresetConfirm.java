/*
 * Dialog fragment that runs a preset export and shows its result. newInstance stores the widget id
 * and the file details in the fragment arguments, with the details turned into a JSON string by
 * Gson, so both survive recreation. onCreateDialog inflates the status views and keeps the
 * activity as context. onActivityCreated, which the framework calls afterwards, reads the
 * arguments back, calls PresetExporter directly, and writes Success or Failure with the outcome's
 * message.
 */
package com.galvizo.launchy.ui.layout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DtPresetFileDetails;
import com.galvizo.launchy.datatypes.Outcome;
import com.galvizo.launchy.properties.PresetExporter;
import com.galvizo.launchy.util.Xaux;

public class DialogExportPresetConfirm extends DialogFragment {
    private final String LOG_TAG = Xlog.getTag(this.getClass().getSimpleName());

    public static final String APP_WIDGET_ID = "APP_WIDGET_ID";
    public static final String DT_PRESET_FILE_DETAILS = "DT_PRESET_FILE_DETAILS";

    private TextView txtStatusMessageBig;
    private TextView txtSecondaryMessageSmall;
    private TextView txtThirdMessage;
    private Context context;

    public static DialogExportPresetConfirm newInstance(int appWidgetId, DtPresetFileDetails dtPresetFileDetails) {
        DialogExportPresetConfirm frag = new DialogExportPresetConfirm();
        Bundle args = new Bundle();
        args.putInt(APP_WIDGET_ID, appWidgetId);
        args.putString(DT_PRESET_FILE_DETAILS, Xaux.gsonObjectToString(dtPresetFileDetails));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int activeAppWidgetId = this.getArguments().getInt(APP_WIDGET_ID);
        // gsonStringToObject returns Object, hence the cast; the class given must match the type
        // written in newInstance.
        DtPresetFileDetails dtPresetFileDetails = (DtPresetFileDetails) Xaux.gsonStringToObject(this.getArguments().getString(DT_PRESET_FILE_DETAILS), DtPresetFileDetails.class);
        txtStatusMessageBig.setText("Exporting");
        txtSecondaryMessageSmall.setText("Exporting preset " + dtPresetFileDetails.getFileName() + "...");
        // Only the status line and the detail line are used for an export.
        txtThirdMessage.setVisibility(View.GONE);

        PresetExporter presetExporter = new PresetExporter(context);
        // The export runs inside this callback. Since onActivityCreated runs again if the fragment
        // is recreated, the same export is repeated from the stored arguments.
        Outcome outcome = presetExporter.exportLaunchyLayoutSettingsToFile(activeAppWidgetId, dtPresetFileDetails.getFileName(), dtPresetFileDetails.getFileComment());

        if (outcome.isSuccess()) {
            txtStatusMessageBig.setText("Success");
            txtStatusMessageBig.setTextColor(context.getResources().getColor(R.color.Green));
            txtSecondaryMessageSmall.setText(outcome.getMessageSuccess());
        } else {
            txtStatusMessageBig.setText("Failure");
            txtStatusMessageBig.setTextColor(context.getResources().getColor(R.color.Red));
            txtSecondaryMessageSmall.setText(outcome.getMessageFailure());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept here because onCreateDialog runs before onActivityCreated, which needs this context
        // and the three text views.
        context = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Export Preset");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.frag_layout_widget_preset_dialog_confirm, null);
        builder.setView(customView);

        txtStatusMessageBig = (TextView) customView.findViewById(R.id.txtStatusMessageBig);
        txtSecondaryMessageSmall = (TextView) customView.findViewById(R.id.txtSecondaryMessageSmall);
        txtThirdMessage = (TextView) customView.findViewById(R.id.txtThirdMessage);

        // AlertDialog dismisses after any button click, so an empty handler makes OK simply close
        // the dialog.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        return builder.create();
    }
}
