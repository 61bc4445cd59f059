/*
 * Callbacks an adapter gets when an item is dismissed or moved.
 */
package com.galvizo.launchy.ui.items.view;

public interface ItemTouchHelperAdapter {

    public void onItemDismiss(int position);

    public void onItemMove(int fromPosition, int toPosition);
}
