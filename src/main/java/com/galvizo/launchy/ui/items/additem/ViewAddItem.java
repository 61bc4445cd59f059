/*
 * Screen operations the add-item presenter calls: loading state, item list, message text, and
 * single versus multiple selection.
 */
package com.galvizo.launchy.ui.items.additem;

import com.galvizo.launchy.datatypes.LaunchyDisplayItem;

import java.util.List;

public interface ViewAddItem
{
    void showLoadingScreen ();
    void showItems (List<LaunchyDisplayItem> entries);
    void showMessageScreen (String message);
    void setSingleSelectionMode (boolean singleSelectionMode);
}
