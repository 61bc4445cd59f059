package com.galvizo.launchy.ui.layout;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.commons.base.file.FileOperations;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DtPresetFileDetails;
import com.galvizo.launchy.datatypes.Outcome;
import com.galvizo.launchy.properties.PropertiesFileManager;
import com.galvizo.launchy.util.userassets.UserAssetType;
import com.galvizo.launchy.util.userassets.UserAssetsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the import-preset dialog. It fills the list and also switches the dialog between its
 * list and its "no presets" layout, enabling the positive button only when the list is shown.
 */
public class DialogImportPresetLa extends BaseAdapter {
	private Context context;
	private ArrayList<ListObject> mEntries = new ArrayList<>();

	private RelativeLayout layoutNoUserPresetsFound;
	private TextView txtNoPresetsFoundBig;
	private TextView txtNoPresetsFoundSmall;
	private ListView presetListView;
	private Button btnPositive;

	/**
	 * Bound to the thread that creates the adapter, so that notifyDataSetChanged posted through it
	 * runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * All views come from the dialog itself, so it must already be shown: AlertDialog creates its
	 * content and buttons in show(), and before that these lookups return null.
	 */
	public DialogImportPresetLa(Context context, AlertDialog mDialog) {
		this.context = context;

		this.layoutNoUserPresetsFound = (RelativeLayout) mDialog.findViewById(R.id.layoutNoUserPresetsFound);
		this.txtNoPresetsFoundBig = (TextView) mDialog.findViewById(R.id.txtNoPresetsFoundBig);
		this.txtNoPresetsFoundSmall = (TextView) mDialog.findViewById(R.id.txtNoPresetsFoundSmall);
		this.presetListView = (ListView) mDialog.findViewById(R.id.listViewDialog);
		this.btnPositive = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	}

	private class ViewHolder {
		private CheckBox checkBoxSelected;
		private TextView txtPresetFileName, txtPresetFileComment;
	}

	private class ListObject {
		private boolean isSelected;
		private String presetFileName, presetFileComment, fileLocation;
	}

	private void loadFromExternalAssets() {
		String externalFolderPath = UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.PRESETS);

		// With no external storage there is nothing to list, so the empty-state text is shown and
		// import is disabled.
		if (externalFolderPath == null) {
			// external storage could not be found
			layoutNoUserPresetsFound.setVisibility(View.VISIBLE);
			txtNoPresetsFoundBig.setText("No user presets found.");
			txtNoPresetsFoundSmall.setText("External storage could not be detected");

			presetListView.setVisibility(View.GONE);
			btnPositive.setEnabled(false);
		} else { // external storage detected
			List<File> presetFiles = FileOperations.listFiles(externalFolderPath, new String[]{"launchy"});
			if (!presetFiles.isEmpty()) { // external preset files found
				// load preset file names into itemsList so they can be used by the listAdapter
				PropertiesFileManager propertiesFileManager = new PropertiesFileManager(context);
				for (File presetFile : presetFiles) {
					Outcome result = propertiesFileManager.getPropertyFromExternalFile(presetFile.getAbsolutePath(), "pref_preset_comment");
					// A file whose pref_preset_comment cannot be read is left out of the list.
					if (result.isSuccess()) {
						ListObject itemObject = new ListObject();
						itemObject.isSelected = false;
						itemObject.presetFileName = presetFile.getName();
						itemObject.presetFileComment = (String) result.getResponseObject();
						// This value must match the case labels in updateEntries. It is handed on
						// through getSelectedPresetFileDetails.
						itemObject.fileLocation = "LOCATION_EXTERNAL";
						mEntries.add(itemObject);
					}
				}
				// select first entry
				if (!mEntries.isEmpty()) {
					// Preselecting the first row keeps exactly one entry selected, so
					// getSelectedPresetFileDetails returns non-null while the list has entries.
					mEntries.get(0).isSelected = true;
					layoutNoUserPresetsFound.setVisibility(View.GONE);
					presetListView.setVisibility(View.VISIBLE);
					btnPositive.setEnabled(true);
				} else {
					layoutNoUserPresetsFound.setVisibility(View.VISIBLE);
					txtNoPresetsFoundBig.setText("No user presets found.");
					txtNoPresetsFoundSmall.setText("None of the preset files in " + externalFolderPath + " could be read.");

					presetListView.setVisibility(View.GONE);
					btnPositive.setEnabled(false);
				}
			} else { // no external presets found.. ask user to copy files or use export preset to create files
				layoutNoUserPresetsFound.setVisibility(View.VISIBLE);
				txtNoPresetsFoundBig.setText("No user presets found.");

				// The folder path appears twice so the user sees where to export to and where to
				// copy files to.
				txtNoPresetsFoundSmall.setText("Launchy will load presets files that are located in " +
						externalFolderPath + ".\n\n" +
						"- Use the Export Preset options to export your presets to this folder." +
						"\n\n" +
						"- If you got your preset file from some one else, copy this preset to the " +
						externalFolderPath + " folder.");

				presetListView.setVisibility(View.GONE);
				btnPositive.setEnabled(false);
			}
		}
	}

	private void loadFromInternalAssets() {
		// load preset file names into itemsList so they can be used by the listAdapter
		PropertiesFileManager propertiesFileManager = new PropertiesFileManager(context);
		// If listing the "presets" asset folder fails, mEntries stays empty and the empty-state
		// branch below runs.
		Outcome result = propertiesFileManager.getFileListFromAssetsDir("presets");
		if (result.isSuccess()) {
			String[] presetFiles = (String[]) result.getResponseObject();
			for (String fileName : presetFiles) {
				Outcome oneResult = propertiesFileManager.getPropertyFromAssetsFile(fileName, "pref_preset_comment");
				if (oneResult.isSuccess()) {
					ListObject itemObject = new ListObject();
					itemObject.isSelected = false;
					itemObject.presetFileName = fileName;
					itemObject.presetFileComment = (String) oneResult.getResponseObject();
					itemObject.fileLocation = "LOCATION_INTERNAL";
					mEntries.add(itemObject);
				}
			}
		}

		// show result
		if (mEntries.isEmpty()) {
			layoutNoUserPresetsFound.setVisibility(View.VISIBLE);
			txtNoPresetsFoundBig.setText("No internal presets found.");
			txtNoPresetsFoundSmall
					.setText("This is really strange.\n\nYou should not be seeing this.\n\nRestart Launchy and hopefully this error will be gone.");

			presetListView.setVisibility(View.GONE);
			btnPositive.setEnabled(false);
		} else {
			// select first entry
			mEntries.get(0).isSelected = true;
			layoutNoUserPresetsFound.setVisibility(View.GONE);
			presetListView.setVisibility(View.VISIBLE);
			btnPositive.setEnabled(true);
		}
	}

	/**
	 * this method is called only when user touches a new selection from the list. First iterate all items and make isSelected=false, then set the selected
	 * item as isSelected=true
	 */
	private void unCheckOthersAndCheckTheCorrect(final int position) {
		// Flags are reset on the calling thread. The redraw is posted through handler so
		// notifyDataSetChanged runs on the handler's thread.
		for (int i = 0; i < mEntries.size(); i++) {
			ListObject listObject = mEntries.get(i);
			listObject.isSelected = false;
		}
		ListObject listObject = mEntries.get(position);
		listObject.isSelected = true;

		handler.post(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		return mEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return mEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids change whenever the list is refilled.
		return position;
	}

	/**
	 * Scans for the first entry with isSelected set. Returns null when the list is empty.
	 */
	public DtPresetFileDetails getSelectedPresetFileDetails() {
		// returns the details of the selected preset file or null if none is selected!
		DtPresetFileDetails presetFileDetails = new DtPresetFileDetails();
		for (int i = 0; i < mEntries.size(); i++) {
			if (mEntries.get(i).isSelected) {
				presetFileDetails.setFileName(mEntries.get(i).presetFileName);
				presetFileDetails.setFileLocationIndicator(mEntries.get(i).fileLocation);
				return presetFileDetails; // selected
			}
		}
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view = convertView;
		LayoutInflater inflater = LayoutInflater.from(context);

		// A recycled row already holds its ViewHolder in its tag, so inflating and lookups happen
		// only for new rows.
		if (view == null) {
			view = inflater.inflate(R.layout.frag_layout_widget_preset_dialog_row, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.checkBoxSelected = (CheckBox) view.findViewById(R.id.checkBoxSelected);
			viewHolder.txtPresetFileName = (TextView) view.findViewById(R.id.txtPresetFileName);
			viewHolder.txtPresetFileComment = (TextView) view.findViewById(R.id.txtPresetFileComment);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.txtPresetFileName.setText(mEntries.get(position).presetFileName);
		viewHolder.txtPresetFileComment.setText(mEntries.get(position).presetFileComment);
		viewHolder.checkBoxSelected.setChecked(mEntries.get(position).isSelected);
		// The listener is re-attached on every bind because a recycled row now shows a different
		// position.
		viewHolder.checkBoxSelected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedItem) {
				CheckBox checkBoxSelected = (CheckBox) clickedItem.findViewById(R.id.checkBoxSelected);
				// The CheckBox has already toggled itself before onClick runs, so "checked" means
				// the user picked this row.
				if (checkBoxSelected.isChecked()) {
					checkBoxSelected.setChecked(true);
					// make current item isSelected = true and all others = false
					unCheckOthersAndCheckTheCorrect(position);
				} else {
					// Tapping the row that is already selected unchecks it, so it is checked
					// again; a row cannot be deselected, which keeps one selection.
					if (!checkBoxSelected.isChecked()) {
						checkBoxSelected.setChecked(true);
					}
					return;
				}
			}
		});

		return view;
	}

	/**
	 * clear and repopulate the list of entries from the given preset file location, then notifyDataSetChanged().
	 */
	public void updateEntries(String fileLocationTypeValue) {
		// Clearing first stops the two sources from mixing. Any other value leaves the list empty
		// without touching the empty-state views.
		mEntries.clear();

		switch (fileLocationTypeValue) {
			case "LOCATION_INTERNAL":
				loadFromInternalAssets();
				break;
			case "LOCATION_EXTERNAL":
				loadFromExternalAssets(); // will either retrieve external preset files or ask user to copy files
				break;
		}

		notifyDataSetChanged();
	}
}
