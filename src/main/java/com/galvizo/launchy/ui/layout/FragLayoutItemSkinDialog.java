/*
 * Shows a modal list of item skins for the active app widget and reports the chosen row index to a
 * listener when OK is pressed. showDialog builds the dialog and fills a SkinsAdapter from
 * DataSkinItem.getAsList(). The adapter preselects the row whose skin key matches the stored item
 * skin of the active widget. Each checkbox tap leaves only the tapped row selected in the
 * adapter's entries. CANCEL drops the choice, while OK makes reportSelection pass the first
 * selected index to onSelectListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataSkinItem;
import com.galvizo.launchy.datatypes.SkinData;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.Xaux;

import java.util.ArrayList;
import java.util.List;

public class FragLayoutItemSkinDialog {

    private static final String LOG_TAG = FragLayoutItemSkinDialog.class.getSimpleName();

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Receives an index in DataSkinItem.getAsList() order, because entries are built in that
     * order; while it is null, OK reports nothing.
     */
    private FragLayoutItemSkinDialog.OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int selectedSkinPosition);
    }

    public FragLayoutItemSkinDialog(Activity activity) {
        this.activity = activity;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Each call builds a fresh dialog and adapter, so choices are not kept between showings; the
     * initial selection always comes from the stored skin of the active widget.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Item Skin");

        View dialogView = inflater.inflate(R.layout.frag_layout_widget_skin_dialog, null);
        builder.setView(dialogView);

        ListView listView = (ListView) dialogView.findViewById(R.id.listViewDialog);

        // set background from wallpaper
        ImageView imageViewBackground = (ImageView) dialogView.findViewById(R.id.imageBackgroundWallpaper);
        Xaux.setBackgroundToViewFromWallpaper(activity, imageViewBackground);

        final SkinsAdapter adapter = new SkinsAdapter();
        listView.setAdapter(adapter);

        // Loading after setAdapter still shows the rows, because updateEntries ends with
        // notifyDataSetChanged.
        adapter.updateEntries();

        // Setup 'OK' and 'CANCEL' buttons
        builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports before dismissing; if no row is selected, nothing is reported.
                adapter.reportSelection();
                dialog.dismiss();
            }
        });

        // With a null listener, CANCEL just closes the dialog without calling reportSelection, so
        // checkbox choices are discarded.
        builder.setNegativeButton("CANCEL", null);

        builder.create().show();
    }

    // -----------------------------------------------------------------------------------------------------------
    // inner class
    private class SkinsAdapter extends BaseAdapter {

        /**
         * Holds one row per skin in getAsList() order, so a list position equals the skin's index;
         * getItemId and reportSelection rely on that.
         */
        private ArrayList<ListObject> mEntries = new ArrayList<>();

        /**
         * Created on the thread that builds the dialog, so posted refreshes run there.
         */
        private Handler handler = new Handler();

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is offered, and its children
            // are cached in a ViewHolder tag so later bindings skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.frag_layout_item_skin_dialog_row, parent, false);
                holder = new ViewHolder();
                holder.layoutSkin = (LinearLayout) convertView.findViewById(R.id.layoutSkin);
                holder.checkBoxSelected = (CheckBox) convertView.findViewById(R.id.checkBoxSelected);
                holder.txtSkinName = (TextView) convertView.findViewById(R.id.txtSkinName);
                holder.txtSkinDescription = (TextView) convertView.findViewById(R.id.txtSkinDescription);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every field is rebound on each call, because a recycled view still shows the
            // previous row's background, texts and check state.
            holder.layoutSkin.setBackgroundResource(mEntries.get(position).skinResId);
            holder.txtSkinName.setText(mEntries.get(position).skinName);
            holder.txtSkinDescription.setText(mEntries.get(position).skinDescription);

            holder.checkBoxSelected.setChecked(mEntries.get(position).isSelected);
            // A new listener is attached on every bind so that the captured position matches the
            // row this view now shows.
            holder.checkBoxSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBoxSelected = (CheckBox) v.findViewById(R.id.checkBoxSelected);

                    // When onClick runs, the CheckBox has already toggled, so isChecked gives the
                    // new state. For example, tapping unchecked row 2 while row 0 is selected
                    // clears all flags and sets only row 2.
                    if (checkBoxSelected.isChecked()) {
                        checkBoxSelected.setChecked(true);

                        for (int i = 0; i < mEntries.size(); i++) {
                            mEntries.get(i).isSelected = false;
                        }
                        mEntries.get(position).isSelected = true;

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
            // Clearing first makes repeated calls replace the rows rather than append to them.
            mEntries.clear();

            List<SkinData> skins = DataSkinItem.getAsList();
            // A row is preselected only when its skin key equals this stored key, so if no skin
            // matches, no row starts checked.
            int currentItemSkinKey = Global.S.getRepoDesign().getItemSkin(Global.S.getRepoPrefs().getActiveAppWidgetId());

            for (SkinData skin : skins) {
                ListObject row = new ListObject();
                row.isSelected = currentItemSkinKey == skin.getSkinKey();
                row.skinName = skin.getSkinName();
                row.skinDescription = skin.getSkinDescription();
                row.skinResId = skin.getSkinDrawableId();
                mEntries.add(row);
            }

            notifyDataSetChanged();
        }

        private void reportSelection() {
            // Scans in list order and stops at the first selected row. If the listener is null,
            // the loop runs to the end without reporting.
            for (int i = 0; i < mEntries.size(); i++) {
                if (mEntries.get(i).isSelected) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(i);
                        return;
                    }
                }
            }
        }

        /**
         * Per-row state: the selection flag that checkbox taps change, plus the drawable resource
         * id and texts copied from SkinData.
         */
        private class ListObject {
            private boolean isSelected;
            private int skinResId;
            private String skinName;
            private String skinDescription;
        }

        private class ViewHolder {
            private LinearLayout layoutSkin;
            private CheckBox checkBoxSelected;
            private TextView txtSkinName;
            private TextView txtSkinDescription;
        }
    }

}
