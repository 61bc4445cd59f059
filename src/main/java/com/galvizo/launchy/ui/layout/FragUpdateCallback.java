package com.galvizo.launchy.ui.layout;

import java.util.Set;

/**
 * onManualUpdate limits the refresh to the given element ids.
 */
public interface FragUpdateCallback {
    void onShow();

    /**
     * Updates settings and layout on the screen.
     *
     * @param elementsIds - Set of element Ids to update.
     */
    void onManualUpdate(Set<String> elementsIds);
}
