/*
 * Plain mutable holder for the values of one list row, with public fields and no behaviour.
 */
package com.galvizo.launchy.datatypes;

import android.graphics.Bitmap;

public class FragItemsListAdapterListObject {
    public int clickCount;
    public Bitmap imgIcon;
    public String intent;
    public int rowId;
    public int sortOrder;
    public String title;
    public int type;
}
