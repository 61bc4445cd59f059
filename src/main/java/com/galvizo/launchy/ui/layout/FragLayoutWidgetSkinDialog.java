/*
 * Shows a modal list for picking either a built-in widget skin or a user background image for the
 * active app widget; skinDialogMode, fixed at construction, decides which. In OWN_SKIN mode, rows
 * come from DataModelWidgetSkins.getAsList() and OK reports the selected row index. In
 * USER_BACKGROUND mode, rows are a leading "None" entry followed by the png and jpg files from the
 * external backgrounds folder, and OK reports a file name, or an empty string for "None". The same
 * mode switch runs in showDialog, row binding, loading and reporting, and any other mode throws an
 * AssertionError. Checkbox taps keep only the tapped row selected until OK or CANCEL.
 */
package com.galvizo.launchy.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.commons.base.file.FileOperations;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataModelWidgetSkins;
import com.galvizo.launchy.datatypes.SkinData;
import com.galvizo.launchy.datatypes.SkinDialogMode;
import com.galvizo.launchy.glide.GlideApp;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.Xaux;
import com.galvizo.launchy.util.userassets.UserAssetType;
import com.galvizo.launchy.util.userassets.UserAssetsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragLayoutWidgetSkinDialog {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * reportSelection calls this directly whenever a row is selected, so it has to be set before
     * OK is pressed.
     */
    private OnSelectListener onSelectListener;
    private SkinDialogMode skinDialogMode;

    public interface OnSelectListener {
        /**
         * Receives an index in DataModelWidgetSkins.getAsList() order.
         */
        void ownSkinSelected(int selectedSkinPosition);

        /**
         * Receives the chosen image's file name, not its path, or an empty string for the None
         * row.
         */
        void userSkinSelected(String userBackgroundName);
    }

    /**
     * The mode stays fixed for the object's life; every showDialog uses it to pick the title, the
     * rows and which callback is reported.
     */
    public FragLayoutWidgetSkinDialog(Activity activity, SkinDialogMode dialogMode) {
        this.activity = activity;
        this.skinDialogMode = dialogMode;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView = inflater.inflate(R.layout.frag_layout_widget_skin_dialog, null);
        builder.setView(dialogView);

        ListView listView = (ListView) dialogView.findViewById(R.id.listViewDialog);

        // info message
        TextView textViewInfoMessage = (TextView) dialogView.findViewById(R.id.txtInfoMessage);
        // The folder path is computed in both modes, but the message is only visible in
        // USER_BACKGROUND mode.
        String externalBackgroundsFolderPath = UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.BACKGROUNDS);
        textViewInfoMessage.setText("Any \"png\" and \"jpg\" files located in " + externalBackgroundsFolderPath +
                " will be listed here. Place your custom backgrounds in this folder.");

        // title
        switch (skinDialogMode) {
            case OWN_SKIN:
                builder.setTitle("Skin");
                textViewInfoMessage.setVisibility(View.GONE);
                break;

            case USER_BACKGROUND:
                builder.setTitle("User Background");
                textViewInfoMessage.setVisibility(View.VISIBLE);
                break;

            default:
                // Any mode other than these two fails here, before the dialog is created.
                throw new AssertionError("unknown dialog mode");
        }

        // set background from wallpaper
        ImageView imageViewBackground = (ImageView) dialogView.findViewById(R.id.imageBackgroundWallpaper);
        Xaux.setBackgroundToViewFromWallpaper(activity, imageViewBackground);

        // A fresh adapter for each showing, loaded from stored preferences, so unsaved checkbox
        // choices from an earlier showing are not kept.
        final SkinsAdapter adapter = new SkinsAdapter();
        listView.setAdapter(adapter);

        adapter.updateEntries();

        // Setup 'OK' and 'CANCEL' buttons
        builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports before dismissing; with no row selected, neither callback runs.
                adapter.reportSelection();
                dialog.dismiss();
            }
        });

        // CANCEL closes without reporting, so checkbox choices are dropped.
        builder.setNegativeButton("CANCEL", null);

        builder.create().show();
    }

    // -----------------------------------------------------------------------------------------------------------
    // inner class
    private class SkinsAdapter extends BaseAdapter {

        /**
         * In USER_BACKGROUND mode, index 0 is always the None row, and files follow in the order
         * FileOperations.listFiles returns them.
         */
        private ArrayList<ListObject> entries = new ArrayList<>();

        /**
         * Created on the dialog's thread, so posted refreshes run there.
         */
        private Handler handler = new Handler();

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Rows are recycled: a view is inflated only when none is offered, and its children
            // are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.frag_layout_widget_skin_dialog_row, parent, false);
                holder = new ViewHolder();
                holder.layoutSkin = (FrameLayout) convertView.findViewById(R.id.layoutSkin);
                holder.imageViewBackground = (ImageView) convertView.findViewById(R.id.imageViewBackground);
                holder.checkBoxSelected = (CheckBox) convertView.findViewById(R.id.checkBoxSelected);
                holder.txtSkinName = (TextView) convertView.findViewById(R.id.txtSkinName);
                holder.txtSkinDescription = (TextView) convertView.findViewById(R.id.txtSkinDescription);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            switch (skinDialogMode) {
                case OWN_SKIN:
                    // Only OWN_SKIN rows carry skinResId; the preview image is hidden and the
                    // description shown, which overrides whatever a recycled view showed.
                    holder.layoutSkin.setBackgroundResource(entries.get(position).skinResId);
                    holder.imageViewBackground.setVisibility(View.GONE);
                    holder.txtSkinDescription.setVisibility(View.VISIBLE);
                    holder.txtSkinDescription.setText(entries.get(position).skinDescription);
                    break;

                case USER_BACKGROUND:
                    holder.txtSkinDescription.setVisibility(View.GONE);

                    // The None row has an empty path and shows no preview. File rows load their
                    // image through Glide, and visibility is set in both branches because recycled
                    // views move between these two kinds of row.
                    if (!entries.get(position).absolutePath.isEmpty()) {
                        holder.imageViewBackground.setVisibility(View.VISIBLE);
                        GlideApp.with(activity).load(entries.get(position).absolutePath).into(holder.imageViewBackground);
                    } else {
                        holder.imageViewBackground.setVisibility(ImageView.GONE);
                    }
                    break;

                default:
                    throw new AssertionError("unknown dialog mode");
            }

            holder.txtSkinName.setText(entries.get(position).skinName);

            holder.checkBoxSelected.setChecked(entries.get(position).isSelected);
            // A new listener is bound each time so that the captured position matches the row this
            // view now shows.
            holder.checkBoxSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBoxSelected = (CheckBox) v.findViewById(R.id.checkBoxSelected);

                    // The CheckBox has already toggled when onClick runs. Tapping an unchecked row
                    // clears every flag and sets only this one; tapping the checked row re-checks
                    // it, so a selection cannot be cleared.
                    if (checkBoxSelected.isChecked()) {
                        checkBoxSelected.setChecked(true);

                        for (int i = 0; i < entries.size(); i++) {
                            entries.get(i).isSelected = false;
                        }
                        entries.get(position).isSelected = true;

                        // update the list
                        handler.post(new Runnable() {
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    } else if (!checkBoxSelected.isChecked()) {
                        checkBoxSelected.setChecked(true);
                    }
                }
            });

            return convertView;
        }

        /**
         * Update data list to show.
         */
        public void updateEntries() {
            // Both loaders clear entries before filling them, and the single notifyDataSetChanged
            // after the switch refreshes the list for either mode.
            switch (skinDialogMode) {
                case OWN_SKIN:
                    loadOwnSkins();
                    break;

                case USER_BACKGROUND:
                    loadUserBackgrounds();
                    break;

                default:
                    throw new AssertionError("unknown dialog mode");
            }

            notifyDataSetChanged();
        }

        private void loadOwnSkins() {
            entries.clear();

            List<SkinData> skins = DataModelWidgetSkins.getAsList();
            int currentWidgetSkinKey = Global.S.getRepoDesign().getWidgetSkin(Global.S.getRepoPrefs().getActiveAppWidgetId());

            for (SkinData skin : skins) {
                ListObject row = new ListObject();
                // A row is preselected only when its key equals the stored widget skin key of the
                // active widget; if none matches, no row starts checked.
                row.isSelected = currentWidgetSkinKey == skin.getSkinKey();
                row.skinName = skin.getSkinName();
                row.skinDescription = skin.getSkinDescription();
                row.skinResId = skin.getSkinDrawableId();
                entries.add(row);
            }
        }

        private void loadUserBackgrounds() {
            entries.clear();

            // An empty stored name means the None row starts selected; otherwise the name is
            // compared with file names, not paths.
            String currentUserBackgroundName = Global.S.getRepoDesign().getWidgetUserBackground(Global.S.getRepoPrefs().getActiveAppWidgetId());

            String externalAssetsFolderPath = UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.BACKGROUNDS);
            // Requests the files with png and jpg extensions from the same backgrounds folder
            // named in the info message.
            List<File> files = FileOperations.listFiles(externalAssetsFolderPath, new String[]{"png", "jpg"});

            // add none background entry
            ListObject noneBackgroundRow = new ListObject();
            noneBackgroundRow.isSelected = currentUserBackgroundName.isEmpty();
            noneBackgroundRow.skinName = "None";
            noneBackgroundRow.skinDescription = "None";
            noneBackgroundRow.absolutePath = "";
            entries.add(noneBackgroundRow);

            // add user background entries
            for (File file : files) {
                ListObject row = new ListObject();
                row.isSelected = false;
                row.skinName = file.getName();
                row.skinDescription = file.getName();
                row.absolutePath = file.getAbsolutePath();

                // Matching is by file name: a stored "sunset.jpg" selects the row whose
                // absolutePath ends in sunset.jpg.
                if (currentUserBackgroundName.equals(row.skinDescription)) {
                    row.isSelected = true;
                }
                entries.add(row);
            }
        }

        private void reportSelection() {
            // The first selected row wins; the return after the switch ends the scan, so at most
            // one callback fires.
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).isSelected) {
                    switch (skinDialogMode) {
                        case OWN_SKIN:
                            onSelectListener.ownSkinSelected(i);
                            break;

                        case USER_BACKGROUND:
                            String userBackgroundName = entries.get(i).skinName;
                            // The None row is recognised by its name and reported as an empty
                            // string; file rows report their file name unchanged, for example
                            // "a.png".
                            if ("None".equals(userBackgroundName)) {
                                onSelectListener.userSkinSelected("");
                            } else {
                                onSelectListener.userSkinSelected(userBackgroundName);
                            }
                            break;

                        default:
                            throw new AssertionError("unknown dialog mode");
                    }
                    return;
                }
            }
        }

        /**
         * absolutePath is set only in USER_BACKGROUND rows and skinResId only in OWN_SKIN rows;
         * each mode reads only its own fields.
         */
        private class ListObject {
            private String absolutePath;
            private boolean isSelected;
            private int skinResId;
            private String skinName;
            private String skinDescription;
        }

        private class ViewHolder {
            private FrameLayout layoutSkin;
            private ImageView imageViewBackground;
            private CheckBox checkBoxSelected;
            private TextView txtSkinName;
            private TextView txtSkinDescription;
        }
    }

}
