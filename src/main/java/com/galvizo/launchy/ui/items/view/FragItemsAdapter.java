/*
 * Drives the rows of the items list and turns row gestures into presenter calls: delete, edit
 * title, edit icon and drag-to-reorder. The presenter and touch helper are set from outside and
 * must be set before rows are bound or dragged, since handlers call them directly. Soft deletes
 * and undo go through removeAt and addAt, and sortItems reorders the list in place so the
 * presenter can persist it.
 */
package com.galvizo.launchy.ui.items.view;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galvizo.launchy.databinding.FragItemsRowNewBinding;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.datatypes.SortOrder;
import com.galvizo.launchy.ui.items.presenter.PresenterScreenItems;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragItemsAdapter extends RecyclerView.Adapter<FragItemsAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * setEntries stores the caller's list itself, and getEntries returns that same list, so
     * callers that change it change the rows.
     */
    private List<LaunchyDisplayItem> entries = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private PresenterScreenItems presenterScreenItems;
    private final Logger log = LoggerFactory.getLogger(FragItemsAdapter.class);

    /**
     * Only types 1 to 4 have names; a soft-deleted type such as 30 shows as "Unknown item".
     */
    private String getNameByType(int type){
        String name;
        switch (type) {
            case 1:
                name = "Application";
                break;
            case 2:
                name = "Direct Dial";
                break;
            case 3:
                name = "Bookmark";
                break;
            case 4:
                name = "Shortcut";
                break;
            default:
                name = "Unknown item";
        }
        return name;
    }

    /**
     * With 2 rows and a recorded position of 5, the item is appended at index 2.
     */
    public void addAt(int position, LaunchyDisplayItem data) {
        // Rows removed in the meantime can leave the old position past the end.
        position = Math.min(position, entries.size());
        entries.add(position, data);
        notifyItemInserted(position);
        // Rows from the insertion point on are rebound, since each of their positions moved by
        // one.
        notifyItemRangeChanged(position, entries.size());
    }

    public List<LaunchyDisplayItem> getEntries() {
        return entries;
    }

    public LaunchyDisplayItem getItemAt(int position) {
        return entries.get(position);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Pressing the drag handle starts a drag at once, without the long press that would
        // otherwise be needed.
        holder.binding.imgDragHandle.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                            itemTouchHelper.startDrag(holder);
                        }
                        // Returning false leaves the touch event unconsumed.
                        return false;
                    }
                });

        // Every field is read through getBindingAdapterPosition instead of the position parameter.
        holder.binding.txtItemName.setText(entries.get(holder.getBindingAdapterPosition()).getTitle());

        // translate the item type (1 - 4) to a display name
        holder.binding.txtItemType.setText(String.format("%s", getNameByType(entries.get(holder.getBindingAdapterPosition()).getType())));
        // A click count of 7 shows as ", 7 clicks" after the type name.
        holder.binding.txtClickCount.setText(String.format(", %s clicks", entries.get(holder.getBindingAdapterPosition()).getClickCount()));

        holder.binding.imgItemIcon.setImageBitmap(entries.get(holder.getBindingAdapterPosition()).getBitmapIcon());

        holder.binding.btnDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row may already be removed or moving, so clicks without a valid position are
                // ignored.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                LaunchyDisplayItem dItem = entries.get(holder.getBindingAdapterPosition());

                // remember the adapter position so the item can be restored on undo
                dItem.setAdapterPositionOrig(holder.getBindingAdapterPosition());
                presenterScreenItems.clickedDeleteItem(dItem);
            }
        });

        holder.binding.btnEditTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterScreenItems.clickEditItemTitle(holder.getBindingAdapterPosition());
            }
        });

        holder.binding.btnEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon click serializes the whole entry list with Gson for debug logging.
                log.debug("BindingAdapterPosition: {}, entries {}",holder.getBindingAdapterPosition(),new Gson().toJson(entries));
                log.debug("launchyItem: {}",new Gson().toJson(entries.get(holder.getBindingAdapterPosition())));
               presenterScreenItems.clickEditItemIcon(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The binding is inflated without a parent view.
        FragItemsRowNewBinding binding = FragItemsRowNewBinding.inflate(
                LayoutInflater.from(parent.getContext()));
        return new ViewHolder(binding);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Moves the item one step at a time: from 1 to 3 it swaps (1,2) then (2,3), so the item lands
     * at 3 and the rows between shift up by one.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(entries, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(entries, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        // The order is persisted on every move callback, not only when the drag ends.
        presenterScreenItems.persistItemsSortOrder(entries);
    }

    /**
     * Positions at or past the end are ignored, so a stale index does nothing.
     */
    public void removeAt(int position) {
        if (entries.size() > position) {
            entries.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, entries.size());
        }
    }

    /**
     * No change notification is sent here, so the caller has to trigger a refresh.
     */
    public void setEntries(List<LaunchyDisplayItem> entries) {
        this.entries = entries;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setPresenterScreenItems(PresenterScreenItems presenterScreenItems) {
        this.presenterScreenItems = presenterScreenItems;
    }

    /**
     * Sorts the list in place; an unmatched order leaves it unchanged but still rebinds it.
     */
    public void sortItems(SortOrder sortOrder) {

        switch (sortOrder) {

            case A_TO_Z:

                // locale-aware string comparison
                entries.sort(new Comparator<LaunchyDisplayItem>() {
                    @Override
                    public int compare(LaunchyDisplayItem o1, LaunchyDisplayItem o2) {
                        // The collator follows the default locale, so accents and case are ordered
                        // the way that locale expects.
                        return Collator.getInstance().compare(o1.getTitle(), o2.getTitle());
                    }
                });


                break;

            case Z_TO_A:
                entries.sort(new Comparator<LaunchyDisplayItem>() {
                    @Override
                    public int compare(LaunchyDisplayItem o1, LaunchyDisplayItem o2) {
                        // Swapping the arguments reverses the A to Z order.
                        return Collator.getInstance().compare(o2.getTitle(), o1.getTitle());
                    }
                });
                break;

            case CLICK_COUNT_ASCENDING:
                entries.sort(new Comparator<LaunchyDisplayItem>() {
                    @Override
                    public int compare(LaunchyDisplayItem o1, LaunchyDisplayItem o2) {
                        // Click counts are compared with their own compareTo;
                        // CLICK_COUNT_DESCENDING below swaps the operands.
                        return o1.getClickCount().compareTo(o2.getClickCount());
                    }
                });
                break;

            case CLICK_COUNT_DESCENDING:
                entries.sort(new Comparator<LaunchyDisplayItem>() {
                    @Override
                    public int compare(LaunchyDisplayItem o1, LaunchyDisplayItem o2) {
                        return o2.getClickCount().compareTo(o1.getClickCount());
                    }
                });
                break;

            default:
                break;
        }
        // Every position may change after a sort, so all rows are rebound.
        notifyDataSetChanged();
    }


    /**
     * Keeps the row binding so views are found once when the row is created, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final FragItemsRowNewBinding binding;

        public ViewHolder(FragItemsRowNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
