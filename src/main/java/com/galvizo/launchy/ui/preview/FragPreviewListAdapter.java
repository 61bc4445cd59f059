/*
 * Supplies the preview grid with one cell per generated item file name, loading each bitmap from
 * the cache directory. FragPreview calls refreshParams and then setEntries; refreshParams loads
 * the spacing, alignment and skin values that getView applies to every cell. When infinite scroll
 * is enabled for the active widget, the count is reported as Integer.MAX_VALUE and positions wrap
 * around the list, so the grid repeats the items endlessly.
 */
package com.galvizo.launchy.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataSkinItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.properties.DesignParams;
import com.galvizo.launchy.util.Xaux;

import java.util.ArrayList;
import java.util.List;

public class FragPreviewListAdapter extends BaseAdapter
{
    /**
     * Holds a cell's views, found once at inflation and stored as the view's tag so that recycled
     * views skip findViewById.
     */
    private static class PreviewViewHolder
    {

        private ImageView imgItemIcon;
        private LinearLayout layoutPaddingControl;
        private LinearLayout layoutGravityControl;
        private LinearLayout layoutImageViewWrap;

    }

    private final Activity activity;
    private final LayoutInflater layoutInflater;
    /**
     * Replaced wholesale by setEntries, which keeps the given list rather than a copy.
     */
    private List<String> entries;
    /**
     * Read once at construction for the active widget id, so a changed setting reaches the grid
     * only through a new adapter.
     */
    private final int infiniteScroll;

    /**
     * Half the vertical spacing in pixels, applied to both the top and the bottom of each cell.
     */
    private int paddingHalf;
    private int itemAlignment;
    private int itemSkinKey;
    private int itemSkinMode;

    public FragPreviewListAdapter(Activity activity)
    {
        this.activity = activity;
        entries = new ArrayList<>();
        infiniteScroll = Global.S.getRepoDesign().getItemInfiniteScroll(Global.S.getRepoPrefs().getActiveAppWidgetId());
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * With infinite scroll on and at least one entry, reports Integer.MAX_VALUE so the grid never
     * reaches an end. An empty list reports 0, so getItem and getView are not asked for any
     * position.
     */
    @Override
    public int getCount()
    {
        if (entries.isEmpty()  ||  DesignParams.MODE_ENABLED != infiniteScroll)
        {
            return entries.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position)
    {
        // Wraps the position into the list under infinite scroll; with 3 entries, position 7 maps
        // to 7 % 3 = 1.
        if (!entries.isEmpty()  &&  DesignParams.MODE_ENABLED == infiniteScroll)
        {
            position %= entries.size();
        }
        return entries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Returns the raw position, not the wrapped one, so repeated items keep distinct ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PreviewViewHolder viewHolder;
        if (entries.isEmpty()  ||  DesignParams.MODE_ENABLED != infiniteScroll)
        {
            // position already lies within entries
        }
        else
        {
            position %= entries.size();
        }

        // Inflates a new cell only when there is no recycled view to reuse.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.widget_main_layout_grid_cell_10dp, parent, false);
            viewHolder = new PreviewViewHolder();
            viewHolder.imgItemIcon = (ImageView) convertView.findViewById(R.id.imageViewItem);
            viewHolder.layoutPaddingControl = (LinearLayout) convertView.findViewById(R.id.layoutPaddingControl);
            viewHolder.layoutGravityControl = (LinearLayout) convertView.findViewById(R.id.layoutGravityControl);
            viewHolder.layoutImageViewWrap = (LinearLayout) convertView.findViewById(R.id.layoutImageViewWrap);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (PreviewViewHolder) convertView.getTag();
        }

        viewHolder.layoutPaddingControl.setPadding(0, paddingHalf, 0, paddingHalf);
        switch (itemAlignment)
        {
            case DesignParams.ALIGN_CENTER:
                viewHolder.layoutGravityControl.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case DesignParams.ALIGN_LEFT:
                viewHolder.layoutGravityControl.setGravity(Gravity.LEFT);
                break;
            case DesignParams.ALIGN_RIGHT:
                viewHolder.layoutGravityControl.setGravity(Gravity.RIGHT);
                break;
            default:
                viewHolder.layoutGravityControl.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
        // Both backgrounds are reset to transparent first because a recycled cell may still carry
        // the previous item skin.
        viewHolder.layoutImageViewWrap.setBackgroundResource(R.drawable.png_sk_it_00_transparent);
        viewHolder.layoutGravityControl.setBackgroundResource(R.drawable.png_sk_it_00_transparent);
        // A skin key of 0 leaves the cell transparent. Otherwise fit-width mode paints the gravity
        // control layout, and any other mode paints only the wrap around the image.
        if (0 != itemSkinKey)
        {
            if (DesignParams.ITEM_SKIN_MODE_FIT_WIDTH != itemSkinMode)
            {
                viewHolder.layoutImageViewWrap.setBackgroundResource(DataSkinItem.getSkinDrawableId(itemSkinKey));
            }
            else
            {
                viewHolder.layoutGravityControl.setBackgroundResource(DataSkinItem.getSkinDrawableId(itemSkinKey));
            }
        }

        // Uses the wrapped position, so every repeat of an item shows the same cached bitmap.
        Bitmap itemIcon = Global.S.getDataHelpers().getFileHelper().getBitmapFromCacheDir(entries.get(position));

        viewHolder.imgItemIcon.setImageBitmap(itemIcon);

        return convertView;
    }

    /**
     * Rereads the active widget's design values; call it before notifyDataSetChanged so the
     * redrawn cells use them. The spacing goes through Xaux.convertDpToPixel and is halved with
     * integer division, so 21 pixels gives 10 on each side.
     */
    public void refreshParams()
    {
        paddingHalf = Xaux.convertDpToPixel(Global.S.getRepoDesign().getItemVerticalSpacing(Global.S.getRepoPrefs().getActiveAppWidgetId()), activity) / 2;
        itemAlignment = Global.S.getRepoDesign().getItemAlignment(Global.S.getRepoPrefs().getActiveAppWidgetId());
        itemSkinKey = Global.S.getRepoDesign().getItemSkin(Global.S.getRepoPrefs().getActiveAppWidgetId());
        itemSkinMode = Global.S.getRepoDesign().getItemSkinMode(Global.S.getRepoPrefs().getActiveAppWidgetId());
    }

    public void setEntries(List<String> entries)
    {
        this.entries = entries;
    }
}
