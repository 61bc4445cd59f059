/*
 * Full-screen dialog fragment for choosing a preset to import, either from the built-in set or
 * from the external presets folder. onCreateDialog inflates the list and the two source buttons.
 * onStart runs once the dialog is showing; it creates the list adapter, wires the source buttons
 * and selects the internal source. OK takes the adapter's selected preset and opens
 * DialogImportPresetConfirm, which does the import.
 */
package com.galvizo.launchy.ui.layout;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DtPresetFileDetails;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.userassets.UserAssetType;
import com.galvizo.launchy.util.userassets.UserAssetsManager;

public class DialogImportPreset extends DialogFragment {
    private final String LOG_TAG = Xlog.getTag(this.getClass().getSimpleName());

    private ListView presetListView;
    private DialogImportPresetLa dialogImportPresetLa;

    private TextView txtPresetExplanation;
    private Button btnPresetInternal;
    private Button btnPresetExternal;
    /**
     * Looked up in onStart; the external source button enables or disables it.
     */
    private Button btnPositive;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Import Preset");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.frag_layout_widget_preset_dialog, null);
        builder.setView(customView);

        presetListView = (ListView) customView.findViewById(R.id.listViewDialog);
        txtPresetExplanation = (TextView) customView.findViewById(R.id.txtPresetExplanation);
        btnPresetInternal = (Button) customView.findViewById(R.id.btnPresetInternal);
        btnPresetExternal = (Button) customView.findViewById(R.id.btnPresetExternal);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                DtPresetFileDetails selectedPresetFileDetails = dialogImportPresetLa.getSelectedPresetFileDetails();

                // The selection is read from the adapter at click time. The confirm fragment is an
                // androidx DialogFragment, so it is shown through the support FragmentManager.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogFragment d = DialogImportPresetConfirm.newInstance(selectedPresetFileDetails);
                d.show(fragmentManager, "DialogImportPresetConfirm");
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getDialog().cancel();
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so only after it can the window be resized and getButton
        // return the positive button.
        super.onStart();

        Dialog d = getDialog();
        if (d != null) {
            d.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        }
        btnPositive = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);

        // A new adapter is built on every onStart, and the performClick below resets the list to
        // the internal source.
        dialogImportPresetLa = new DialogImportPresetLa(getActivity(), (AlertDialog) getDialog());
        presetListView.setAdapter(dialogImportPresetLa);

        btnPresetInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogImportPresetLa.updateEntries("LOCATION_INTERNAL");
                txtPresetExplanation.setText("Internal presets built in with Launchy Widget");
                btnPresetInternal.setSelected(true);
                btnPresetExternal.setSelected(false);
                presetListView.setVisibility(View.VISIBLE);
            }
        });

        btnPresetExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // External presets are listed only when the last stored billing status is true.
                // Otherwise OK is disabled and the entries stay as they were, while the
                // explanation text and the selection still switch to external.
                if (Global.S.getRepoPrefs().getBillingLastStatus()) {
                    btnPositive.setEnabled(true);
                    dialogImportPresetLa.updateEntries("LOCATION_EXTERNAL");
                } else {
                    btnPositive.setEnabled(false);
                }

                txtPresetExplanation.setText("External user presets from " + UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.PRESETS) + " folder.");
                btnPresetInternal.setSelected(false);
                btnPresetExternal.setSelected(true);
            }
        });
        // Selects the internal source on each start, which loads its entries and makes the list
        // visible.
        btnPresetInternal.performClick();
    }


}
