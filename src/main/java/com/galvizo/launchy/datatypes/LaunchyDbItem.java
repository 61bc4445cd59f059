/*
 * Models one stored launcher item and converts between it and LaunchyDisplayItem. Because
 * mapDisplayToDb returns a LaunchyDisplayItem as a LaunchyDbItem, a display item is itself a db
 * item, so the single-item mapping back simply returns the same object. The list mapping can also
 * renumber the sort order of the items it passes through, changing those items in place.
 */
package com.galvizo.launchy.datatypes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchyDbItem {

    /**
     * Bitmaps are transient, so serialization that honours the modifier skips them and keeps only
     * the byte[] fields.
     */
    private transient Bitmap bitmapIcon;
    private byte[] byteArrayBitmapIcon;
    private transient Bitmap bitmapGeneratedLabel;
    private byte[] byteArrayGeneratedLabel;
    /**
     * All numeric fields are boxed, so they can be null, and the no-argument constructor leaves
     * every field null.
     */
    private Integer clickCount;
    private String glideSchemeId;
    private String intentStr;
    private Integer launchyId;
    private Integer rowId;
    private Integer sortOrder;
    private String title;
    private Integer type;

    public LaunchyDbItem() {

    }

    /**
     * This is a shallow copy: the bitmaps and byte arrays are shared, so writing into one array
     * changes what both items see.
     */
    public LaunchyDbItem(LaunchyDbItem o) {
        this.rowId = o.rowId;
        this.launchyId = o.launchyId;
        this.title = o.title;
        this.intentStr = o.intentStr;
        this.glideSchemeId = o.glideSchemeId;
        this.clickCount = o.clickCount;
        this.sortOrder = o.sortOrder;
        this.type = o.type;

        this.bitmapIcon = o.bitmapIcon;
        this.byteArrayBitmapIcon = o.byteArrayBitmapIcon;
        this.bitmapGeneratedLabel = o.bitmapGeneratedLabel;
        this.byteArrayGeneratedLabel = o.byteArrayGeneratedLabel;
    }

    public static LaunchyDisplayItem mapDbToDisplay(LaunchyDbItem dbItem) {

        return new LaunchyDisplayItem(dbItem);
    }

    /**
     * An empty list gives an empty result, and a null list throws a NullPointerException in the
     * loop.
     */
    public static List<LaunchyDisplayItem> mapDbToDisplay(List<LaunchyDbItem> dbItemList) {

        List<LaunchyDisplayItem> displayItems = new ArrayList<>();

        for(LaunchyDbItem aDbItem : dbItemList){
            displayItems.add(mapDbToDisplay(aDbItem));
        }

        return displayItems;
    }

    /**
     * No copy is made, so later changes to the returned item also change displayItem.
     */
    public static LaunchyDbItem mapDisplayToDb(LaunchyDisplayItem displayItem ) {
        return displayItem;
    }

    /**
     * @param resetSortOrder - true to re-order items all over again
     * */
    public static List<LaunchyDbItem> mapDisplayToDb(List<LaunchyDisplayItem>displayItems, boolean resetSortOrder){
         // The loop runs over a snapshot of the list, but the elements are the caller's own
         // objects.
         List<LaunchyDisplayItem> tempItemList = new ArrayList<>(displayItems);

        List<LaunchyDbItem> result = new ArrayList<>();

        int sortOrder = 0;
        for (LaunchyDisplayItem aDisplayItem : tempItemList) {

            // For example, with resetSortOrder true, items holding 5, 2 and 9 are set to 0, 1 and
            // 2 in list order; with false they keep 5, 2 and 9, and the counter goes unused.
            if (resetSortOrder) {
                aDisplayItem.setSortOrder(sortOrder);
            }

            result.add(mapDisplayToDb(aDisplayItem));
            sortOrder++;
        }
        return result;
    }

    public Bitmap getBitmapGeneratedLabel() {
        return this.bitmapGeneratedLabel;
    }

    public Bitmap getBitmapIcon() {
        return this.bitmapIcon;
    }

    public byte[] getByteArrayBitmapIcon() {
        return this.byteArrayBitmapIcon;
    }

    public byte[] getByteArrayGeneratedLabel() {
        return this.byteArrayGeneratedLabel;
    }

    public Integer getClickCount() {
        return this.clickCount;
    }

    public String getGlideSchemeId() {
        return this.glideSchemeId;
    }

    public String getIntentStr() {
        return this.intentStr;
    }

    public Integer getLaunchyId() {
        return this.launchyId;
    }

    public Integer getRowId() {
        return this.rowId;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getType() {
        return this.type;
    }

    public void setBitmapGeneratedLabel(Bitmap bitmapGeneratedLabel) {
        this.bitmapGeneratedLabel = bitmapGeneratedLabel;
    }

    public void setBitmapIcon(Bitmap bitmapIcon) {
        this.bitmapIcon = bitmapIcon;
    }

    public void setByteArrayBitmapIcon(byte[] byteArrayBitmapIcon) {
        this.byteArrayBitmapIcon = byteArrayBitmapIcon;
    }

    public void setByteArrayGeneratedLabel(byte[] byteArrayGeneratedLabel) {
        this.byteArrayGeneratedLabel = byteArrayGeneratedLabel;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setGlideSchemeId(String glideSchemeId) {
        this.glideSchemeId = glideSchemeId;
    }

    public void setIntentStr(String intentStr) {
        this.intentStr = intentStr;
    }

    public void setLaunchyId(Integer launchyId) {
        this.launchyId = launchyId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Arrays.toString writes out every byte of the icon and label arrays, so the output grows
        // with the image size; a null array prints as "null".
        return "LaunchyDbItem(rowId=" + this.getRowId() + ", launchyId=" + this.getLaunchyId() + ", title=" + this.getTitle() + ", intentStr=" + this.getIntentStr() + ", glideSchemeId=" + this.getGlideSchemeId() + ", clickCount=" + this.getClickCount() + ", sortOrder=" + this.getSortOrder() + ", type=" + this.getType() + ", bitmapIcon=" + this.getBitmapIcon() + ", byteArrayBitmapIcon=" + Arrays.toString(this.getByteArrayBitmapIcon()) + ", bitmapGeneratedLabel=" + this.getBitmapGeneratedLabel() + ", byteArrayGeneratedLabel=" + Arrays.toString(this.getByteArrayGeneratedLabel()) + ")";
    }
}
