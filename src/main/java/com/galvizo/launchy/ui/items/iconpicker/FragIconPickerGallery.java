package com.galvizo.launchy.ui.items.iconpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageView;
import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.ActBase;
import com.galvizo.launchy.util.Xaux;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a GridView with all available apps that can provide an image for an icon.
 */
public class FragIconPickerGallery extends Fragment {

	static final String LOG_TAG = "FragIconPickerGallery";

	Context context;
	LayoutInflater mLayoutInflater;
	GridView layoutGrid;
	Bitmap newIconBitmap;
	Button btnSet;
	Bitmap receivedBitmap;
	CropImageView cropImageView;
	RelativeLayout layoutImageCrop;
	/**
	 * Replaced as a whole by updateEntries with the result of the package query.
	 */
	List<ResolveInfo> galleryAppsList = new ArrayList<ResolveInfo>();

	/**
	 * Matched in onActivityResult; results carrying any other code only reach super.
	 */
	static final int REQUEST_PICK_IMAGE_FOR_ICON = 125;

	/**
	 * Applies the same side and bottom insets to both the grid and the crop layout, since either
	 * one may be showing.
	 */
	private void handleWindowInsets() {
		WindowCompat.enableEdgeToEdge(getActivity().getWindow());
		ViewCompat.setOnApplyWindowInsetsListener(getView().findViewById(R.id.gridViewGalleryApps), (v, insets) -> {
			Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
			v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
			RelativeLayout imageCrop = (RelativeLayout) getView().findViewById(R.id.layoutImageCrop);
			imageCrop.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
			return insets;
		});
	}

	public FragIconPickerGallery() {
	}

	public static FragIconPickerGallery newInstance() {
		return new FragIconPickerGallery();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Xlog.log("MESSG", "onActivityCreated", LOG_TAG, false, false);

		layoutImageCrop = (RelativeLayout) getView().findViewById(R.id.layoutImageCrop);
		layoutGrid = (GridView) getView().findViewById(R.id.gridViewGalleryApps);
		cropImageView = (CropImageView) getView().findViewById(R.id.CropImageView);
		
		// A fixed 1:1 ratio keeps the crop square, matching the square scaling in the Set handler.
		cropImageView.setAspectRatio(1, 1);
		cropImageView.setFixedAspectRatio(true);

		// check for clicks on set button and do cropping/resize job
		btnSet = (Button) getView().findViewById(R.id.btnSet);
		btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Xaux.easyTrack(context, "settings_interaction", "icon_edit", "set_from_gallery_app");
				// Whatever happens below, including a null crop or a caught error, the activity is
				// finished afterwards.
				try {
					newIconBitmap = cropImageView.getCroppedImage();
					if (newIconBitmap != null) {

						// resize
						int iconSizeInPxByDP = Xaux.iconSizeInPxAccordingToDensity(context);
						Xlog.log("MESSG",
								"Will resize newIconBitmap to " + iconSizeInPxByDP + ", Original size="
										+ newIconBitmap.getWidth(), LOG_TAG, false, false);
						// Filtered scaling to a square icon, e.g. a 600x600 crop with an icon size
						// of 144 px becomes 144x144.
						newIconBitmap = Bitmap.createScaledBitmap(newIconBitmap, iconSizeInPxByDP, iconSizeInPxByDP, true);

						// return bitmap via callback interface
						IconSelectedCallback callback = (IconSelectedCallback) FragIconPickerGallery.this.getActivity();
						callback.onIconSelected(newIconBitmap);
					}
				} catch (Exception e) {
					Toast.makeText(context, "Ooops... An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
					Xaux.easyTrack(context, "exception_catch", "FragIconPickerGallery_btnSetClick", e.toString());
				} catch (OutOfMemoryError e) {
					Toast.makeText(context, "Ooops... An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
					System.gc();
					Xlog.log("ERROR", "OutOfMemoryError, performed GC " + e.toString(), LOG_TAG, false, false);
					Xaux.easyTrack(context, "exception_catch", "OOMFragIconPickerGallery_btnSetClick",
							e.toString());
				}
				// close the picker
				getActivity().finish();
			}
		});

		// Initial state: the app grid is visible and the crop area is hidden until an image comes
		// back.
		layoutImageCrop.setVisibility(View.GONE);
		layoutGrid.setVisibility(View.VISIBLE);

		// update the icons
		AdapterGalleryApps galleryAdapter = new AdapterGalleryApps();
		layoutGrid.setAdapter(galleryAdapter);
		galleryAdapter.updateEntries();
	}

	class ViewHolder {
		private TextView txtItemTitle;
		private ImageView imgItemIcon;
	}

	// receives the image picked in the selected gallery app and shows it for cropping
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intentReceived) {
		Xlog.log("MESSG", "onActivityResult started, requestCode=" + requestCode + ", resultCode=" + resultCode,
				LOG_TAG, false, false);

		// check if everything is ok
		if (resultCode == Activity.RESULT_OK) {
			// Only a successful pick with this request code is handled; a cancelled pick leaves
			// the grid showing.
			if (requestCode == REQUEST_PICK_IMAGE_FOR_ICON) {
				Xlog.log("MESSG", "onActivityResult REQUEST_PICK_IMAGE_FOR_ICON started", LOG_TAG, false, false);

				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inSampleSize 2 decodes at half width and half height, so a 4000x3000 image
					// arrives as 2000x1500 with a quarter of the pixels.
					options.inSampleSize = 2;

					// try-with-resources closes the stream even if decoding throws.
					try (InputStream inputStream = getActivity().getContentResolver()
							.openInputStream(intentReceived.getData())) {
						receivedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
					}

					// decodeStream returns null for data it can't decode; then the grid stays
					// visible and nothing is cropped.
					if (receivedBitmap != null) {
						layoutGrid.setVisibility(View.GONE);
						layoutImageCrop.setVisibility(View.VISIBLE);

						// scale the image to the display width
						float widthScaleRatio = (float) receivedBitmap.getWidth() / Xaux.getDisplayWidthInPx(context);
						Xlog.log("MESSG", "Display width=" + Xaux.getDisplayWidthInPx(context)
								+ ", incoming bitmap width=" + receivedBitmap.getWidth() + ", ratio=" + widthScaleRatio,
								LOG_TAG, false, false);
						int newWidth = (int) (receivedBitmap.getWidth() / widthScaleRatio);
						int newHeight = (int) (receivedBitmap.getHeight() / widthScaleRatio);
						Xlog.log("MESSG", "Resizing the incoming bitmap: newWidth=" + newWidth + ", newHeight="
								+ newHeight, LOG_TAG, false, false);
						// receivedBitmap is replaced by the resized copy, which is what the crop
						// view shows.
						Bitmap resizedBitmap = receivedBitmap = Xaux.resizeBitmap(receivedBitmap, newWidth, newHeight);

						cropImageView.setImageBitmap(resizedBitmap);
					}

				} catch (Exception e) {
					Toast.makeText(context, "Could not finish the operation with the selected action.",
							Toast.LENGTH_SHORT).show();
					Xaux.easyTrack(context, "exception_catch", "onActivityResult_pick_image", e.toString());
				} catch (OutOfMemoryError e) {
					System.gc();
					Xlog.log("ERROR", "OutOfMemoryError, performed GC " + e.toString(), LOG_TAG, false, false);
					Xaux.easyTrack(context, "exception_catch", "FragIconPickerGallery_onActivityResult",
							"OutOfMemoryError");
				}
			}
		}
		// super is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, intentReceived);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Xlog.log("MESSG", "onCreate", LOG_TAG, false, false);

		context = getActivity();
		// Inflater kept for the adapter's cells.
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Xlog.log("MESSG", "onCreateView", LOG_TAG, false, false);
		return inflater.inflate(R.layout.frag_icon_picker_gallery_layout, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		handleWindowInsets();
	}

	public class AdapterGalleryApps extends BaseAdapter {
		@Override
		public final int getCount() {
			return galleryAppsList.size();
		}

		@Override
		public final Object getItem(int position) {
			return galleryAppsList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				// Inflating with the parent but without attaching gives the cell the grid's layout
				// params.
				convertView = mLayoutInflater.inflate(R.layout.frag_icon_picker_gallery_grid_cell, parent, false);

				holder = new ViewHolder();
				holder.imgItemIcon = (ImageView) convertView.findViewById(R.id.imgGridIcon48x48);
				holder.txtItemTitle = (TextView) convertView.findViewById(R.id.txtGridItemName);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
				// Clears the recycled cell's icon before the loader supplies the new one.
				holder.imgItemIcon.setImageDrawable(null);
			}

			final ResolveInfo info = galleryAppsList.get(position);
			holder.txtItemTitle.setText(info.activityInfo.loadLabel(context.getPackageManager()));
			
			String uri = "appicon://"+info.activityInfo.packageName;
			ActBase.imageLoaderActBase.displayImage(uri, holder.imgItemIcon, ActBase.displayOptionsActBase);

			// check clicks
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent activityIntent = new Intent();
					activityIntent.setAction(Intent.ACTION_GET_CONTENT);
					activityIntent.setType("image/*");
					// setPackage limits the intent to the tapped app, so it opens directly instead
					// of through a chooser.
					activityIntent.setPackage(info.activityInfo.packageName);
					activityIntent.putExtra("return-data", true);

					startActivityForResult(activityIntent, REQUEST_PICK_IMAGE_FOR_ICON);
				}
			});

			return convertView;
		}

		public void updateEntries() {
			Xlog.log("MESSG", "upDateEntries started", LOG_TAG, false, false);

			// intent for picking an image
			Intent activityIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			activityIntent.setType("image/*");

			// prepare a list of all installed
			// activities with image/* type
			galleryAppsList = context.getPackageManager().queryIntentActivities(activityIntent, 0);

			notifyDataSetChanged();
		}
	}

}
