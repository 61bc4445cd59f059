package com.galvizo.launchy.ui.items.iconpicker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.ActBase;
import com.galvizo.launchy.util.SentryWrapper;
import com.galvizo.launchy.util.Xaux;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads a GridView with all available app icons
 */
public class FragIconPickerAppIcons extends Fragment {

	final String LOG_TAG = "FragIconPickerAppIcons";

	Context context;
	GridView layoutGrid;
	Handler handler;
	/**
	 * List the adapter reads from; it is only replaced as a whole, on the main thread, so the grid
	 * never sees a half-filled list.
	 */
	ArrayList<ListObjectAppIcons> listAppIconsAdapter = new ArrayList<ListObjectAppIcons>();
	/**
	 * Points at the list the background task is currently building.
	 */
	ArrayList<ListObjectAppIcons> listAppIconsThread = new ArrayList<ListObjectAppIcons>();
	PackageManager packageManager;
	Thread thread;
	/**
	 * Edge length in pixels from Xaux, used for both width and height of each cell icon.
	 */
	int iconSizeInPxByDP;

	// for sorting by appName
	final Comparator<ListObjectAppIcons> appNamesComparator = new Comparator<ListObjectAppIcons>() {

		// Collator gives a locale-aware order instead of raw char codes, so "alpha" sorts before
		// "Zeta" even though 'Z' has a lower code than 'a'.
		private final Collator sCollator = Collator.getInstance();

		public int compare(ListObjectAppIcons object1, ListObjectAppIcons object2) {
			return sCollator.compare(object1.appName, object2.appName);
		}
	};

	/**
	 * Pads the grid by the left, right and bottom system-bar and cutout insets, leaving top
	 * padding at 0, and returns the insets unconsumed; getView() must already be non-null, which
	 * holds in onStart.
	 */
	private void handleWindowInsets() {
		WindowCompat.enableEdgeToEdge(getActivity().getWindow());
		ViewCompat.setOnApplyWindowInsetsListener(getView().findViewById(R.id.gridViewAppIcons), (v, insets) -> {
			Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
			v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
			return insets;
		});
	}

	public FragIconPickerAppIcons() {
	}

	public static FragIconPickerAppIcons newInstance() {
		return new FragIconPickerAppIcons();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Xlog.log("MESSG", "onActivityCreated", LOG_TAG, false, false);

		// The view exists here because onCreateView returned it before onActivityCreated runs.
		layoutGrid = (GridView) getView().findViewById(R.id.gridViewAppIcons);
		

		// update the icons
		AppIconsAdapter appIconsAdapter = new AppIconsAdapter();
		layoutGrid.setAdapter(appIconsAdapter);
		// The adapter is set first with an empty list, so the grid starts empty and fills in once
		// the background load posts its result.
		appIconsAdapter.updateEntries();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Xlog.log("MESSG", "onCreate", LOG_TAG, false, false);
		
		context = getActivity();
		// A Handler without arguments binds to the calling thread's looper; onCreate runs on the
		// main thread, so posted work runs there.
		handler = new Handler();
		packageManager = context.getPackageManager();
		iconSizeInPxByDP = Xaux.iconSizeInPxAccordingToDensity(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Xlog.log("MESSG", "onCreateView", LOG_TAG, false, false);
		return inflater.inflate(R.layout.frag_icon_picker_appicons_layout, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		Xlog.log("MESSG", "onStart", LOG_TAG, false, false);
		handleWindowInsets();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisible()) {
			Xlog.log("MESSG", "setUserVisibleHint is visible", LOG_TAG, false, false);
			if (!isVisibleToUser) {
				Xlog.log("MESSG", "setUserVisibleHint is not visible", LOG_TAG, false, false);
			}
		}

	}

	public class AppIconsAdapter extends BaseAdapter {
		@Override
		public final int getCount() {
			return listAppIconsAdapter.size();
		}

		@Override
		public final Object getItem(int position) {
			return listAppIconsAdapter.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New cells are inflated and sized to iconSizeInPxByDP; recycled cells are cleared so
			// the previous app's icon doesn't show while the new one loads.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.frag_icon_picker_appicons_grid_cell, null);

				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.imgGridAppIcon);
				holder.icon.getLayoutParams().height = iconSizeInPxByDP;
				holder.icon.getLayoutParams().width = iconSizeInPxByDP;
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
				holder.icon.setImageDrawable(null);
			}
			
			String uri = "appicon://"+listAppIconsAdapter.get(position).appPackageName;
			
			ActBase.imageLoaderActBase.displayImage(uri, holder.icon, ActBase.displayOptionsActBase);
			
			// check for clicks
			holder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Xlog.log("MESSG", "will try to set icon", LOG_TAG, false, false);
					// The URI is rebuilt from the current list at click time, and loadImageSync
					// blocks until the bitmap is available before it is passed on.
					String uri = "appicon://"+listAppIconsAdapter.get(position).appPackageName;
					Bitmap bitmap = ActBase.imageLoaderActBase.loadImageSync(uri);
					
					// return bitmap via callback interface
					IconSelectedCallback callback = (IconSelectedCallback) FragIconPickerAppIcons.this.getActivity();
					callback.onIconSelected(bitmap);
				}
			});
			
			return convertView;
		}

		public void updateEntries() {
			// Keeps the package query and label loading off the UI thread.
			ActIconPicker.updatesThreadsPool.execute(new LoadIconsFromApps());
		}
		
		class LoadIconsFromApps implements Runnable {

			@Override
			public void run() {

				Xlog.log("MESSG", "upDateEntries started", LOG_TAG, false, false);
				// create a separate list where items will be added. After final
				// sorting, replace listAppIconsAdapter with it.

				Intent baseIntent = new Intent(Intent.ACTION_MAIN, null);
				baseIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				List<ResolveInfo> listResolve;
				// If the query throws, the PackageManager is re-fetched from the context and the
				// query retried once; a second failure is not caught and ends the task.
				try {
					listResolve = packageManager.queryIntentActivities(baseIntent, 0);
				} catch (Exception e) {
					SentryWrapper.captureException(e);
					packageManager = context.getPackageManager();
					listResolve = packageManager.queryIntentActivities(baseIntent, 0);
					Xaux.easyTrack(context, "exception_catch", "FragIconPickerAppIcons_LoadIconsFromApps", e.toString());
				}

				// add the found apps to the new list
				final ArrayList<ListObjectAppIcons> listNew = new ArrayList<ListObjectAppIcons>();
				// New list is built separately so listAppIconsAdapter stays untouched until the
				// post below.
				listAppIconsThread = listNew;

				for (int i = 0; i < listResolve.size(); i++) {
					ResolveInfo resolveInfo = listResolve.get(i);

					// add to list
					ListObjectAppIcons appIconEntry = new ListObjectAppIcons();
					appIconEntry.appName = resolveInfo.loadLabel(context.getPackageManager()).toString();
					appIconEntry.appPackageName = resolveInfo.activityInfo.packageName;
					listNew.add(appIconEntry);
				}

				// after sorting replace listAppIconsAdapter with listAppIconsThread
				Collections.sort(listNew, appNamesComparator);

				// execute in UI thread
				handler.post(new Runnable() {
					public void run() {
						// replace list items
						listAppIconsAdapter = listNew;
						// update UI Gridview
						notifyDataSetChanged();

						Xlog.log("MESSG", "upDateEntries ended", LOG_TAG, false, false);
					}
				});

			}
			
		}
		
	}

	class ViewHolder {
		ImageView icon;
		int position;
	}

	private class ListObjectAppIcons {
		String appName;
		String appPackageName;
	}

	/**
	 * Fetches an app icon, falls back to png_empty_icon on any exception, resizes it to a square
	 * of iconSizeInPxByDP, then hands it to the holder's ImageView.
	 */
	class IconLoader implements Runnable {
		private ViewHolder mHolder;
		private int mPosition;
		private String mPackageName;
		private Bitmap icon;

		public IconLoader(String packageName, int position, ViewHolder holder) {
			mPackageName = packageName;
			mPosition = position;
			mHolder = holder;
		}

		public void run() {

			// prepare to get icons
			try {
				Drawable drawable = packageManager.getApplicationIcon(mPackageName);
				icon = BitmapToolsRs.convertDrawableToBitmap(drawable);
			} catch (Exception e) {
				SentryWrapper.captureException(e);
				icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.png_empty_icon);
				Xlog.log("ERROR", "Error during convertDrawableToBitmap", LOG_TAG, false, false);
				Xaux.easyTrack(context, "exception_catch", "FragIconPickerAppIconsLazy_doInBackground", e.toString());
			}

			// resize
			icon = Xaux.resizeBitmap(icon, iconSizeInPxByDP, iconSizeInPxByDP);

			// check position
			if (mHolder.position == mPosition) {
				// Posts only if the holder still shows the requested position, so a recycled cell
				// does not receive another app's icon; the post runs on the view's UI thread.
				mHolder.icon.post(new Runnable() {
					public void run() {
						mHolder.icon.setBackgroundResource(R.drawable.xml_selector_holo_when_pressed);
						mHolder.icon.setImageBitmap(icon);
						icon = null;
					}
				});
			}
		}
	}

}
