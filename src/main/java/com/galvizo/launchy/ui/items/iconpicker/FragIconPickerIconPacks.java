/*
 * Shows the third icon-picker tab, which lists installed icon packs and, once one is chosen, a
 * searchable grid of that pack's icons. AdapterPacks queries the package manager on
 * ActIconPicker.updatesThreadsPool and posts the sorted result back through the handler created in
 * onCreate. Tapping a pack builds a new FragIconPickerIconPacksIconAdapter for its package, swaps
 * the pack grid for the icon layout, and the search box then forwards every text change to that
 * adapter's filter. The back button only switches visibility back, so the last icon adapter stays
 * attached to gridViewIcons until another pack is opened.
 */
package com.galvizo.launchy.ui.items.iconpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.ActBase;
import com.galvizo.launchy.util.Xaux;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragIconPickerIconPacks extends Fragment {

    static final String LOG_TAG = "FragIconPickerIconPacks";

    public static FragIconPickerIconPacks newInstance() {
        return new FragIconPickerIconPacks();
    }

    /**
     * Replaced with a fresh adapter on every pack tap; it stays null until the first tap, which
     * the search watcher checks for.
     */
    FragIconPickerIconPacksIconAdapter iconsAdapter;
    AdapterPacks adapterPacks;
    GridView gridViewPacks;
    GridView gridViewIcons;
    RelativeLayout layoutNoIconPacks;
    LinearLayout layoutIcons;
    /**
     * Set in onCreate, so it is available before onActivityCreated runs and before any adapter
     * uses it as a Context.
     */
    Activity activity;
    /**
     * Created in onCreate on the thread that runs the fragment callbacks, so runnables posted from
     * pool threads run on that thread and may touch views.
     */
    Handler handler;
    EditText editTxtSearch;
    TextView txtPackReadError;
    Button btnBackToPacks;
    int iconSizeInPxByDP;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Xlog.log("MESSG", "onActivityCreated ", LOG_TAG, false, false);

        gridViewPacks = (GridView) getView().findViewById(R.id.gridViewIconPacks);
        layoutIcons = (LinearLayout) getView().findViewById(R.id.layoutIconsFromPack);
        layoutNoIconPacks = (RelativeLayout) getView().findViewById(R.id.layoutNoIconPacks);
        gridViewIcons = (GridView) getView().findViewById(R.id.gridViewIconsFromPack);
        txtPackReadError = (TextView) getView().findViewById(R.id.txtPackReadError);

        btnBackToPacks = (Button) getView().findViewById(R.id.btnBackToPacks);
        btnBackToPacks.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {
                gridViewPacks.setVisibility(View.VISIBLE);
                layoutIcons.setVisibility(View.GONE);
                // Only a hint to the runtime; nothing here releases iconsAdapter, which remains
                // set on gridViewIcons.
                System.gc();
            }
        });

        // Starts in pack-list mode; the no-packs layout is shown later only if the background
        // query finds nothing.
        gridViewPacks.setVisibility(View.VISIBLE);
        layoutNoIconPacks.setVisibility(View.GONE);
        layoutIcons.setVisibility(View.GONE);
        txtPackReadError.setVisibility(View.GONE);
        adapterPacks = new AdapterPacks();
        gridViewPacks.setAdapter(adapterPacks);
        // The adapter is attached first and filled asynchronously, so the grid is empty until the
        // posted result calls notifyDataSetChanged.
        adapterPacks.updateEntries();

        gridViewPacks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // The package name is read from packsList by grid position, so positions match
                // only while packsList is unchanged since the grid was drawn.
                iconsAdapter = new FragIconPickerIconPacksIconAdapter(activity, adapterPacks.getPackageName(position));
                gridViewIcons.setAdapter(iconsAdapter);
                iconsAdapter.updateEntries();

                gridViewPacks.setVisibility(View.GONE);
                layoutIcons.setVisibility(View.VISIBLE);
                // Clears any read error left by a previous pack; the new adapter shows it again if
                // this pack yields no icons.
                txtPackReadError.setVisibility(View.GONE);
                gridViewIcons.setVisibility(View.VISIBLE);
                editTxtSearch.setVisibility(View.VISIBLE);
            }
        });

        // Looked up after the item listener is set, but that listener can only fire after this
        // method returns, so editTxtSearch is assigned by then.
        editTxtSearch = (EditText) getView().findViewById(R.id.editTxtSearch);
        editTxtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before any pack has been opened iconsAdapter is null and typing does nothing.
                if (iconsAdapter != null && editTxtSearch != null) {
                    iconsAdapter.filterEntries(editTxtSearch.getText().toString());
                }
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.handler = new Handler();

        Xlog.log("MESSG", "onCreate ", LOG_TAG, false, false);

        this.activity = getActivity();

        // Pixel size for icons at the device density, computed once per fragment.
        iconSizeInPxByDP = Xaux.iconSizeInPxAccordingToDensity(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Xlog.log("MESSG", "onCreateView ", LOG_TAG, false, false);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_icon_picker_icon_packs_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Xlog.log("MESSG", "onStart ", LOG_TAG, false, false);
    }

    class AdapterPacks extends BaseAdapter {
        /**
         * Orders packs by display label with a Collator for the default locale, so accents and
         * case follow locale rules instead of raw char order.
         */
        Comparator<ListObjectPack> IconPacksComparator = new Comparator<ListObjectPack>() {
            private final Collator sCollator = Collator.getInstance();
            public int compare(ListObjectPack listObjectPackLHS, ListObjectPack listObjectPackRHS) {
                return sCollator.compare(listObjectPackLHS.packName, listObjectPackRHS.packName);
            }

        };
        /**
         * Read by the grid on the UI thread; it is only ever replaced wholesale inside the posted
         * runnable, never modified in place.
         */
        private ArrayList<ListObjectPack> packsList = new ArrayList<ListObjectPack>();

        private class ViewHolderPack {
            ImageView imageViewIcon;
            TextView textViewTitle;
        }

        public final int getCount() {
            return packsList.size();
        }

        public final Object getItem(int position) {
            return packsList.get(position);
        }

        public final long getItemId(int position) {
            return position;
        }

        public final String getPackageName(int position) {
            return packsList.get(position).packPackage;
        }

        /**
         * Recycles grid cells through the view holder stored in the cell's tag, so findViewById
         * runs only when a cell is first inflated.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderPack holder;
            if (convertView == null) {
                convertView = (FrameLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frag_icon_picker_gallery_grid_cell, null);
                holder = new ViewHolderPack();
                holder.imageViewIcon = (ImageView) convertView.findViewById(R.id.imgGridIcon48x48);
                holder.textViewTitle = (TextView) convertView.findViewById(R.id.txtGridItemName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderPack) convertView.getTag();
                // Clears the recycled image so a cell does not briefly show the previous pack's
                // icon while the loader fetches the new one.
                holder.imageViewIcon.setImageDrawable(null);
            }
            holder.textViewTitle.setText(packsList.get(position).packName);
            final String _imageUri = "appicon://" + packsList.get(position).packPackage;
            ActBase.imageLoaderActBase.displayImage(_imageUri, holder.imageViewIcon, ActBase.displayOptionsActBase);
            return convertView;
        }

        public void updateEntries() {
            // Returns at once; the list arrives later on the handler's thread.
            ActIconPicker.updatesThreadsPool.execute(new LoadIconPacks());
        }

        private class LoadIconPacks implements Runnable {

            private ArrayList<ListObjectPack> mIconPacksList = new ArrayList<ListObjectPack>();

            /**
             * Each activity matching ACTION_MAIN with the launcher theme category becomes one
             * entry, so a package exposing two such activities would be listed twice.
             */
            ArrayList<ListObjectPack> getIconPacks() {
                final PackageManager pm = activity.getPackageManager();
                ArrayList<ListObjectPack> iconPacks = new ArrayList<ListObjectPack>();
                Intent iconPackIntent = new Intent();
                iconPackIntent.setAction(Intent.ACTION_MAIN);
                iconPackIntent.addCategory("com.anddoes.launcher.THEME");
                List<ResolveInfo> resolveInfos = pm.queryIntentActivities(iconPackIntent, 0);
                for (int index = 0; index < resolveInfos.size(); index++) {
                    ResolveInfo resolveInfo = resolveInfos.get(index);
                    ListObjectPack pack = new ListObjectPack();
                    // The label comes from loadLabel, which can differ from the package name and
                    // is what the comparator sorts on.
                    pack.packName = resolveInfo.loadLabel(activity.getPackageManager()).toString();
                    pack.packPackage = resolveInfo.activityInfo.packageName;
                    iconPacks.add(pack);
                }
                Collections.sort(iconPacks, IconPacksComparator);
                return iconPacks;
            }

            public void run() {

                Xlog.log("MESSG", "upDateEntries start to search icon packs", LOG_TAG, false, false);
                mIconPacksList = getIconPacks();

                // Results are applied on the handler's thread because notifyDataSetChanged and
                // visibility changes must happen on the thread that owns the views.
                handler.post(new Runnable() {
                    public void run() {
                        // With zero packs packsList is left as it was and the grid is replaced by
                        // the no-packs layout instead.
                        if (mIconPacksList.size() > 0) {
                            packsList = mIconPacksList;
                            notifyDataSetChanged();
                            Xlog.log("MESSG", "upDateEntries finish, found " + packsList.size() + " packs", LOG_TAG,
                                    false, false);
                        } else {
                            gridViewPacks.setVisibility(View.GONE);
                            layoutNoIconPacks.setVisibility(View.VISIBLE);
                            Xlog.log("MESSG", "No icon packs were found on the device", LOG_TAG, false, false);
                        }

                    }
                });
            }

        }

        /**
         * One row of the pack grid: packName is the display label, packPackage the package the
         * icons are read from.
         */
        private class ListObjectPack {
            String packName;
            String packPackage;
        }


    }

    /**
     * Only logs each scroll state change; onScroll does nothing.
     */
    public final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    Xlog.log("MESSG", "SCROLL_STATE_FLING", LOG_TAG, false, false);
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    Xlog.log("MESSG", "SCROLL_STATE_TOUCH_SCROLL", LOG_TAG, false, false);
                    break;
                case SCROLL_STATE_IDLE:
                    Xlog.log("MESSG", "SCROLL_STATE_IDLE", LOG_TAG, false, false);
                    break;
                default:
            }
        }
    }
}
