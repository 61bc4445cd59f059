package com.galvizo.launchy.ui.items.view;

/**
 * Hooks for swipe-to-dismiss and drag-to-reorder of list rows.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Despite its name, the parameter is the position of the row being dismissed.
     */
    public void onItemDismiss(int fromPosition);

    public void onItemMove(int fromPosition, int toPosition);
}
