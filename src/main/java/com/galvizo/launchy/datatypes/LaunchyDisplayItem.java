package com.galvizo.launchy.datatypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Item as lists and widgets show it: the persisted fields plus the row's position, its selection
 * in the add-item list, an auxiliary string (a shortcut provider's activity class) and the name of
 * its rendered PNG in the cache dir.
 */
public class LaunchyDisplayItem extends LaunchyDbItem {

    private int adapterPositionOrig;
    private boolean selected;
    private String auxStr01;
    private String generatedItemFileName;

    public LaunchyDisplayItem() {

    }

    public LaunchyDisplayItem(LaunchyDbItem o) {
        super(o);
    }

    /**
     * A new mutable list holding only this item.
     */
    public List<LaunchyDisplayItem> asSingleItemList() {
        List<LaunchyDisplayItem> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    public int getAdapterPositionOrig() {
        return this.adapterPositionOrig;
    }

    public String getAuxStr01() {
        return this.auxStr01;
    }

    public String getGeneratedItemFileName() {
        return this.generatedItemFileName;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setAdapterPositionOrig(int adapterPositionOrig) {
        this.adapterPositionOrig = adapterPositionOrig;
    }

    public void setAuxStr01(String auxStr01) {
        this.auxStr01 = auxStr01;
    }

    public void setGeneratedItemFileName(String generatedItemFileName) {
        this.generatedItemFileName = generatedItemFileName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
