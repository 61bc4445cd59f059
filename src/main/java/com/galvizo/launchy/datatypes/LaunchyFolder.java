/*
 * Extends the display item with folder data: the folder number, an item count, the items' titles
 * and an assigned flag. The title itself comes from the parent item.
 */
package com.galvizo.launchy.datatypes;

import java.util.List;

/**
 * One of the Launchy folders: its number (1..30), its title, its items' titles and whether it is
 * the folder of the widget being edited.
 */
public class LaunchyFolder extends LaunchyDisplayItem {

    /**
     * Boxed, so it can be null until set; toString prints it as "null" then.
     */
    private Integer number;
    /**
     * Stored on its own and not derived from itemList; no code here keeps the two in step.
     */
    private int numberOfItems;
    private List<String> itemList;
    private boolean assigned;

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public int getNumberOfItems() {
        return this.numberOfItems;
    }

    public void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    public List<String> getItemList() {
        return this.itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }

    public boolean isAssigned() {
        return this.assigned;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    @Override
    public String toString() {
        // The title comes from the inherited getTitle, not from a field of this class.
        return "LaunchyFolder(number=" + this.number + ", title=" + this.getTitle() + ", numberOfItems=" + this.numberOfItems + ", itemList=" + this.itemList + ", assigned=" + this.assigned + ")";
    }
}
