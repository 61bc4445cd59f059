package com.galvizo.launchy.datatypes;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to the views of a list row.
 */
public class FragItemsListAdapterViewHolder {
    /**
     * Every field starts null and stays null until something assigns it.
     */
    public Button btnRowDelete;
    public Button btnRowEdit;
    public ImageView imgItemIcon;
    public TextView txtItemClickCount;
    public TextView txtItemTitle;
    public TextView txtItemType;
}
