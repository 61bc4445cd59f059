/*
 * Builds an "Select Font" dialog that lists every font from DataModelFonts2, each with a small
 * rendered preview bitmap, and reports the chosen font key to a listener when OK is pressed.
 * showDialog inflates the layout, attaches a FontsAdapter and fills it synchronously, so the
 * previews are drawn before the dialog appears. The row checkboxes act as a single choice:
 * checking one clears the rest, and unchecking is undone. The listener is read only when OK is
 * clicked, so it must be set before then to receive the key.
 */
package com.galvizo.launchy.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataModelFonts2;
import com.galvizo.launchy.datatypes.FontData;
import com.galvizo.launchy.util.Xaux;

import java.util.ArrayList;

public class FontSelectorDialog {
	private static final String LOG_TAG = "FragLayoutLabelFontDialog";
	private Activity activity;
	private LayoutInflater inflater;
	private AlertDialog dialog;
	private OnSelectListener onSelectListener;
	/**
	 * Font key to pre-check; updateEntries compares it with each font's key, and if none matches,
	 * no row starts checked.
	 */
	private int currentValue;

	public FontSelectorDialog(Activity activity, int currentValue){
		this.activity = activity;
		this.currentValue = currentValue;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Select Font");

		View dialogLayout = inflater.inflate(R.layout.frag_layout_label_font_dialog, null);
		builder.setView(dialogLayout);

		ListView listView = (ListView) dialogLayout.findViewById(R.id.listViewDialog);
		final FontsAdapter mFontsAdapter =  new FontsAdapter();
		listView.setAdapter(mFontsAdapter);
		// Called after setAdapter and on the calling thread, so all preview bitmaps are rendered
		// before show() runs.
		mFontsAdapter.updateEntries();

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// reportSelection calls the listener only if some row is selected; the dialog is
				// dismissed either way.
				mFontsAdapter.reportSelection();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("CANCEL", null);

		dialog = builder.create();
		dialog.show();
	}

	private class FontsAdapter extends BaseAdapter {
		ArrayList<ListObject> mEntries = new ArrayList<>();
		/**
		 * Created with the no-argument constructor, so it posts to the looper of the thread that
		 * builds the adapter, which is the thread calling showDialog.
		 */
		Handler handler = new Handler();

		private class ViewHolder {
			private CheckBox checkBoxSelected;
			private TextView txtFontName;
			private ImageView imgFontPreview;
		}

		private class ListObject {
			private int fontKey;
			private String fontName;
			private Bitmap fontPreview;
			private boolean isSelected;
		}

		public FontsAdapter() {
		}

		private void reportSelection() {
			boolean itemFound = false;
			int mEntriesSize = mEntries.size();
			// Starts at 0, which may also be a real font key, so itemFound rather than this value
			// tells whether anything was selected.
			int selectedFontKey = 0;
			for (int i = 0; i < mEntriesSize; i++) {
				ListObject entry = mEntries.get(i);
				if (entry.isSelected) {
					itemFound = true;
					selectedFontKey = entry.fontKey;
					break;
				}
			}
			if (itemFound) {
				if (onSelectListener != null) {
					onSelectListener.onSelect(selectedFontKey);
				}
			}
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			View view = convertView;

			// A null convertView means no recycled row, so one is inflated and its child views are
			// cached in a ViewHolder tag for later reuse.
			if (view == null) {
				view = inflater.inflate(R.layout.frag_layout_label_font_dialog_row, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.checkBoxSelected = (CheckBox) view.findViewById(R.id.checkBoxSelected);
				viewHolder.imgFontPreview = (ImageView) view.findViewById(R.id.imgFontPreview);
				viewHolder.txtFontName = (TextView) view.findViewById(R.id.txtFontName);

				view.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) view.getTag();

			viewHolder.imgFontPreview.setImageBitmap(mEntries.get(position).fontPreview);
			viewHolder.txtFontName.setText(mEntries.get(position).fontName);
			viewHolder.checkBoxSelected.setChecked(mEntries.get(position).isSelected); 
			// Replaced on every bind, so the captured position always matches the row the recycled
			// checkbox now shows.
			viewHolder.checkBoxSelected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					// The listener is attached to the checkbox, so the clicked view is the
					// checkbox itself, and the lookup by its own id returns it.
					CheckBox checkBoxSelected = (CheckBox) clickedView.findViewById(R.id.checkBoxSelected);
					// Same rule as the preset dialog: checking a row clears the others at once,
					// and unchecking the selected row is undone.
					if (checkBoxSelected.isChecked()) {
						checkBoxSelected.setChecked(true);
						// make current item isSelected = true and all others = false
						int mEntriesSize = mEntries.size();
						for (int i = 0; i < mEntriesSize; i++) {
							ListObject entry = mEntries.get(i);
							entry.isSelected = false;
						}
						ListObject entry = mEntries.get(position);
						entry.isSelected = true;

						// Posted rather than called inline, so the other visible rows are redrawn
						// with their cleared flags after this click has been handled.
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
			
			return view;
		}

		/**
		 * clear and repopulate the list of fonts, rendering a preview image for each one, then notifyDataSetChanged().
		 */
		public void updateEntries() {
			mEntries.clear();

			String sampleText="Some Text... ";
			
			// create base paint
			TextPaint textPaint = new TextPaint();
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(Xaux.convertDpToPixel(18, activity));

			ArrayList<FontData> fonts = DataModelFonts2.getFonts(activity);
			for (FontData fontData : fonts) {
				textPaint.setTypeface(fontData.getTypeFace());

				// create font preview image
				float text_width =  textPaint.measureText(sampleText, 0, sampleText.length()) + 5 ;
				// ascent is negative and descent positive, so the height is the full glyph extent
				// plus 2 px; e.g. ascent -20 and descent 5 give 27.
				float text_height = Math.abs(textPaint.ascent()) + 2 + Math.abs(textPaint.descent());
				// Centres the glyphs vertically: with ascent -20 and descent 5, the baseline is
				// 13.5 + 7.5 = 21, leaving 1 px above the ascent and 1 px below the descent.
				float text_baseline = (text_height / 2) - ((textPaint.descent() + textPaint.ascent()) / 2);
				// RGB_565 has no alpha channel, so the canvas is filled white before the black
				// text is drawn.
				Bitmap b =Bitmap.createBitmap((int) (text_width), (int) text_height, Bitmap.Config.RGB_565);
				Canvas c = new Canvas(b);
				c.drawColor(Color.WHITE);
				// The paint uses Align.CENTER, so x is the horizontal midpoint of the bitmap
				// rather than the left edge.
				c.drawText(sampleText, text_width/2.0f, text_baseline, textPaint);

				ListObject listObject = new ListObject();
				listObject.fontKey = fontData.getFontKey();
				listObject.fontName = fontData.getFontName();
				listObject.fontPreview =b;
				// If several fonts share the current key, each is checked, and reportSelection
				// reports the first one.
				if(currentValue == fontData.getFontKey()) listObject.isSelected = true;
				mEntries.add(listObject);

			}

			notifyDataSetChanged();
		}
	}
	
	public interface OnSelectListener {
		void onSelect(int fontKey);
	}
}
