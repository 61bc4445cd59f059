package com.galvizo.launchy.ui.items.additem;

import com.galvizo.launchy.datatypes.LaunchyDisplayItem;

import java.util.List;

/**
 * Interface definition for callback when adding items in an
 * add item dialog is completed.
 */
public interface AddItemCallback {

    /**
     * Called when the user is done selecting items.
     *
     * @param items - selected items
     */
    void saveSelectedItems(List<LaunchyDisplayItem> items);
}
