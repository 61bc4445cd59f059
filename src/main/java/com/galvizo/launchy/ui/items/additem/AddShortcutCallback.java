package com.galvizo.launchy.ui.items.additem;

import com.galvizo.launchy.datatypes.LaunchyDisplayItem;

/**
 * Interface definition for callback when an item is picked to create a shortcut.
 */
public interface AddShortcutCallback {

    /**
     * Called when the user has picked an item to create a shortcut for
     */
    void requestShortcut(LaunchyDisplayItem launchyDisplayItem);
}
