/*
 * Shows an "Icon Theme" dialog that lists installed icon packs, sorted by label, under a leading
 * "Default" entry, and reports the checked pack's label and package when OK is pressed. The packs
 * are gathered from the package manager on a background thread. The result is handed back through
 * a Handler on the thread that built the adapter, which swaps in the list and refreshes the view.
 * Each row shows the pack's app icon, loaded through Glide, and a checkbox that behaves as a
 * single choice.
 */
package com.galvizo.launchy.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.glide.GlideApp;
import com.galvizo.launchy.glide.GlideSchemes;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragLayoutIconThemeDialog {
	private static final String LOG_TAG = FragLayoutIconThemeDialog.class.getSimpleName();
	private Activity activity;
	private OnSelectListener onSelectListener;
	private LayoutInflater inflater;
	
	public FragLayoutIconThemeDialog(Activity activity){
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Icon Theme");

		// Reuses the font dialog layout only for its listViewDialog list.
		View dialogLayout = inflater.inflate(R.layout.frag_layout_label_font_dialog, null);
		builder.setView(dialogLayout);
		
		ListView listView = (ListView) dialogLayout.findViewById(R.id.listViewDialog);
		final ThemeAdapter mThemeAdapter = new ThemeAdapter();
		listView.setAdapter(mThemeAdapter);
		// Only starts the background load, so the list is empty when the dialog first shows and
		// fills in once the posted result arrives.
		mThemeAdapter.updateEntries();

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mThemeAdapter.reportSelection();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("CANCEL", null);

		builder.show();
	}

	private class ThemeAdapter extends BaseAdapter {

		private class ViewHolder {
			private CheckBox checkBoxSelected;
			private TextView txtItemName;
			private ImageView imgIcon;
		}
		
		private class ListObjectPack {
			/**
			 * Defaults to false and is never set while loading, so no row is checked until the
			 * user taps one; OK then reports nothing.
			 */
			private boolean isChecked;
			private String packName;
			private String packPackage;

		}

		private ArrayList<ListObjectPack> iconPacksList = new ArrayList<>();
		/**
		 * Bound to the looper of the thread that creates the adapter, so the loaded list is
		 * assigned and displayed on that thread.
		 */
		private Handler handler = new Handler();

		public ThemeAdapter() {
		}

		/**
		 * Reports only the first checked pack; with nothing checked, the listener is not called.
		 */
		private void reportSelection() {
			int mEntriesSize = iconPacksList.size();
			for (int i = 0; i < mEntriesSize; i++) {
				if (iconPacksList.get(i).isChecked) {
					// Save selected theme
					if (onSelectListener != null) {
						onSelectListener.onSelect(iconPacksList.get(i).packName, iconPacksList.get(i).packPackage);
					}
					break;
				}
			}
		}

		@Override
		public final int getCount() {
			return this.iconPacksList.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.iconPacksList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder;
			View v = convertView;
			
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			
			if (v == null) {
				v = layoutInflater.inflate(R.layout.frag_items_add_shortcut_dialog_row, parent, false);
				
				viewHolder = new ViewHolder();
				viewHolder.imgIcon = (ImageView) v.findViewById(R.id.imgIcon48x48);
				viewHolder.txtItemName = (TextView) v.findViewById(R.id.txtItemTitle);
				viewHolder.checkBoxSelected = (CheckBox) v.findViewById(R.id.checkBoxSelected);

				v.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) v.getTag();
			
			viewHolder.txtItemName.setText(this.iconPacksList.get(position).packName); 
			viewHolder.checkBoxSelected.setChecked(this.iconPacksList.get(position).isChecked); 
			viewHolder.checkBoxSelected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					CheckBox checkBoxSelected = (CheckBox) clickedView.findViewById(R.id.checkBoxSelected);
					// Checking a row clears every flag, then sets this row's flag; unchecking the
					// checked row is undone below, so it cannot be deselected.
					if (checkBoxSelected.isChecked()) {
						int mEntriesSize = iconPacksList.size();
						for (int i = 0; i < mEntriesSize; i++) {
							iconPacksList.get(i).isChecked = false;
						}
						iconPacksList.get(position).isChecked = true;

						handler.post(new Runnable() {
							@Override
							public void run() {
								notifyDataSetChanged();
							}
						});
					}else
						if (!checkBoxSelected.isChecked())
							checkBoxSelected.setChecked(true);
				}
			});
		
		
			// Placeholder is transparent while the icon loads; the robot drawable is shown if
			// loading fails.
			GlideApp.with(activity)
					.load(GlideSchemes.glideUriForAppIcon(iconPacksList.get(position).packPackage))
					.placeholder(new ColorDrawable(Color.TRANSPARENT))
					.error(R.drawable.ic_android_robot_dark)
					.into(viewHolder.imgIcon);


			return v;
		}

		public void updateEntries() {
			// Each call starts a new thread; the adapter's list is replaced only when that
			// thread's posted result runs.
			Thread loadIconPacksthread = new Thread(new LoadIconPacks());
			loadIconPacksthread.start();
		}

		private class LoadIconPacks implements Runnable  {
			/**
			 * Filled off the UI thread and handed over whole, so the adapter's own list is never
			 * changed while the ListView reads it.
			 */
			private ArrayList<ListObjectPack> iconPacksListRunnable = new ArrayList<>();
			
			Comparator<ListObjectPack> IconPacksComparator = new Comparator<ListObjectPack>() {
		        // comparator used for sorting!
		        private final Collator sCollator = Collator.getInstance();

		        @Override
		        public int compare(ListObjectPack item1, ListObjectPack item2) {
		            // Collator compares labels in a locale-aware way, so "alpha" sorts before
		            // "Zeta" regardless of case.
		            return sCollator.compare(item1.packName,  item2.packName);
		        }
		    };
		    
		    private ArrayList<ListObjectPack> getIconPacks() {
				PackageManager pm = activity.getPackageManager();
				ArrayList<ListObjectPack> packList = new ArrayList<>();
			    Intent iconPackIntent = new Intent();
			    ListObjectPack pack = null;
			    iconPackIntent.setAction("android.intent.action.MAIN");
			    iconPackIntent.addCategory("com.anddoes.launcher.THEME");
			    // Each matching activity becomes one entry, so a package with two matching
			    // activities appears twice.
			    List<ResolveInfo> list = pm.queryIntentActivities(iconPackIntent, 0);
			    for (int index=0; index<list.size(); index++) {
			      ResolveInfo resolveInfo = list.get(index);
			      pack = new ListObjectPack();
			      pack.packName = resolveInfo.loadLabel(activity.getPackageManager()).toString();
			      pack.packPackage = resolveInfo.activityInfo.packageName;
			      packList.add(pack);
			    }
			    // Sorting happens before "Default" is inserted, so it stays first; e.g. "Zeta" and
			    // "alpha" become Default, alpha, Zeta.
			    Collections.sort(packList, IconPacksComparator);
			    // Add default as 1st entry
			    pack = new ListObjectPack();
			    pack.packName = "Default";
			    // This fixed value is passed to the listener as the package name when Default is
			    // chosen.
			    pack.packPackage = "original_icons";
			    packList.add(0,pack);
			    
			    return packList;
			}


			@Override
			public void run() {
				Xlog.log("MESSG", "upDateEntries start to search icon packs", LOG_TAG, false, false);
				iconPacksListRunnable = getIconPacks();
				
				// Only the finished list crosses threads; the assignment and notifyDataSetChanged
				// run together on the handler's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						iconPacksList = iconPacksListRunnable; 
						notifyDataSetChanged();
						
						Xlog.log("MESSG", "upDateEntries finish, found " + iconPacksList.size() + " packs", LOG_TAG, false, false);
					}
				});

				
			}
			
		}
	
	}
	
	public interface OnSelectListener {
		/**
		 * iconPackName is the pack's display label; iconPackPackageName is its package name, or
		 * "original_icons" for Default.
		 */
		void onSelect(String iconPackName, String iconPackPackageName);
	}
}
