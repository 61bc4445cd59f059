/*
 * Connects RecyclerView drag gestures to an ItemTouchHelperAdapter. The movement flags allow
 * vertical drags and horizontal swipes, but swiping is switched off and long-press dragging is
 * disabled. A drag therefore starts only when ItemTouchHelper.startDrag is called from other code.
 */
package com.galvizo.launchy.ui.items.view;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter itemTouchHelperAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        itemTouchHelperAdapter = adapter;
    }

    // drag up and down, swipe towards start and end
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Each step of a drag passes the current source and target adapter positions to onItemMove and
     * returns true, so ItemTouchHelper treats the move as done.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        itemTouchHelperAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Never reached while isItemViewSwipeEnabled returns false, even though the swipe flags are
     * set.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * A long press does not start a drag, so dragging begins only through an explicit startDrag
     * call.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

}
