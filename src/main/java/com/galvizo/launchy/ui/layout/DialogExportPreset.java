/*
 * Builds and shows the preset export form, where the user enters a file name and a comment. The
 * name is checked on each edit, and a valid one is passed on to DialogExportPresetConfirm, which
 * does the export. The constructor stores the widget id and the external presets folder.
 * showDialog inflates the layout, wires the validator and fills in default values before it
 * creates and shows the AlertDialog. The validator and the Export click both use buttonExport,
 * which stays null until the dialog is on screen.
 */
package com.galvizo.launchy.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DtPresetFileDetails;
import com.galvizo.launchy.util.Xaux;
import com.galvizo.launchy.util.userassets.UserAssetType;
import com.galvizo.launchy.util.userassets.UserAssetsManager;

public class DialogExportPreset {

    private final String LOG_TAG = Xlog.getTag(this.getClass().getSimpleName());

    private Context context;
    private LayoutInflater inflater;
    private AlertDialog alertDialog;

    /**
     * Folder path for presets; createPathText appends the file name to it exactly as it is.
     */
    private String presetExternalPath;
    private int appWidgetId;

    private EditText editTextFileName;
    private EditText editTextFileComment;
    private Button buttonExport;
    private Button buttonCancel;
    private TextView txtLabelPath;

    /**
     * context must be an Activity, because the Export click casts it to get a FragmentManager.
     */
    public DialogExportPreset(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        presetExternalPath = UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.PRESETS);
    }

    /**
     * Builds the text under the name field. The name follows presetExternalPath with no separator
     * added, and ".launchy" matches the suffix the Export click adds, so the name backup-1 is
     * shown as ending in backup-1.launchy.
     */
    private String createPathText(String presetFileName) {
        return new StringBuilder()
                .append("Preset file will be saved in: ")
                .append(presetExternalPath)
                .append(presetFileName)
                .append(".launchy\n\n")
                .append("Existing files with the same name will be overwritten. ")
                .toString();
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Export Preset");

        View dialogView = inflater.inflate(R.layout.dialog_preset_export, null);
        builder.setView(dialogView);

        txtLabelPath = (TextView) dialogView.findViewById(R.id.txtLabelPath);
        editTextFileName = (EditText) dialogView.findViewById(R.id.editTextFileName);
        editTextFileComment = (EditText) dialogView.findViewById(R.id.editTextFileComment);
        editTextFileName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textEntered = editTextFileName.getText().toString();
                // Accepts only letters, digits, '-', '_' and '.', and rejects an empty name. For
                // example, "backup-1.v2" passes, while "my preset" fails because of the space. A
                // failure disables Export and a pass enables it again.
                if (!textEntered.matches("[a-zA-Z0-9-_.]*") || textEntered.isEmpty()) {
                    txtLabelPath.setText("Please enter a valid file name!\n" +
                            "Use alphanumeric characters, no spaces.");
                    txtLabelPath.setTextColor(ContextCompat.getColor(context, R.color.Red));
                    editTextFileName.setError("Please enter a valid file name");
                    // buttonExport is still null when this first runs, triggered by the setText of
                    // the default name below, because the buttons exist only after the dialog is
                    // shown.
                    if (buttonExport != null) {
                        buttonExport.setEnabled(false);
                    }
                } else {
                    txtLabelPath.setText(createPathText(textEntered));
                    txtLabelPath.setTextColor(context.getResources().getColor(R.color.Green));
                    if (buttonExport != null) {
                        buttonExport.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The time is given in seconds, hence the division by 1000. The yyyyMMdd_HHmmss pattern
        // yields only digits and an underscore, so the default name passes the validator and fills
        // in the path text.
        String defaultFileName = Xaux.convertUnixTimeToStringDate(System.currentTimeMillis() / 1000, "yyyyMMdd_HHmmss");
        String defaultFileComment = "My preset, exported on " + Xaux.convertUnixTimeToStringDate(System.currentTimeMillis() / 1000, "dd.MM.yyyy HH:mm:ss");
        editTextFileName.setText(defaultFileName);
        editTextFileComment.setText(defaultFileComment);

        // Replacing the button's own click listener in onShow stops AlertDialog from dismissing on
        // click, so the handler reads the fields first and then dismisses itself.
        builder.setPositiveButton("Export", null); //Set to null. We override the onclick
        builder.setNegativeButton("Cancel", null);
        alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // getButton returns the buttons only once the dialog is shown, which is why they
                // are fetched here and not right after create().
                buttonExport = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                buttonExport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DtPresetFileDetails dtPresetFileDetails = new DtPresetFileDetails();
                        // The user types the name without an extension; ".launchy" is added only
                        // here.
                        dtPresetFileDetails.setFileName(editTextFileName.getText().toString() + ".launchy");
                        dtPresetFileDetails.setFileComment(editTextFileComment.getText().toString());
                        dialog.dismiss();

                        // Uses the framework FragmentManager, since DialogExportPresetConfirm
                        // extends android.app.DialogFragment.
                        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                        DialogExportPresetConfirm d = DialogExportPresetConfirm.newInstance(appWidgetId, dtPresetFileDetails);
                        d.show(fragmentManager, d.getClass().getSimpleName());
                    }
                });
            }
        });

        alertDialog.show();
    }


}
