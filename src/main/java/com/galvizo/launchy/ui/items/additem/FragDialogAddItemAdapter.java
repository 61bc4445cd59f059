/*
 * Shows LaunchyDisplayItem rows with a title, intent text, a Glide-loaded icon and a selection
 * indicator colour, and tracks which rows the user picks. It keeps two lists: entries is what is
 * displayed, and entriesUnFiltered is the full set. setEntries points both at one list, and
 * filterEntries runs a background job over the full list, then swaps in its result. A click either
 * hands the item to the callback in single-selection mode or toggles its selection, copying the
 * new state to the full list. getSelectedItems trims the full list down to the selected items and
 * returns it.
 */
package com.galvizo.launchy.ui.items.additem;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.commons.base.globals.GlobalsRs;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.PostRunnable;
import com.rs.commons.base.threads.TaskCallback;
import com.rs.commons.base.threads.TaskInfo;
import com.rs.commons.base.threads.TaskMode;
import com.rs.commons.base.threads.ThreadManagerType;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.glide.GlideApp;
import com.galvizo.launchy.glide.GlideSchemes;
import com.galvizo.launchy.model.jobs.JobFilterItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragDialogAddItemAdapter extends
        RecyclerView.Adapter<FragDialogAddItemAdapter.ViewHolder>
{
    private final String LOG_TAG = Xlog.getTag(this);

    /**
     * Receives the clicked item only while singleSelectionMode is true; otherwise a click toggles
     * selection inside the adapter.
     */
    private ItemClickCallback itemClickCallback;
    private boolean singleSelectionMode;

    private Activity activity;

    /**
     * Rows currently displayed. Every bind and click reads them by adapter position, and the
     * filter job's result replaces them as a whole.
     */
    private List<LaunchyDisplayItem> entries = new ArrayList<>();
    /**
     * Full list that every filter starts from and that getSelectedItems trims; after setEntries it
     * is the same list object as entries.
     */
    private List<LaunchyDisplayItem> entriesUnFiltered = new ArrayList<>();

    /**
     * Holds the views of one inflated frag_add_item_row_new row, looked up once, so binding only
     * sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgItemIcon;

        private ConstraintLayout layoutCardWrapper;
        private TextView txtItemName;
        private TextView txtItemDetailPrimary;
        private LinearLayout layoutRowSelectIndicator;

        public ViewHolder(View view)
        {
            super(view);

            imgItemIcon = view.findViewById(R.id.imgItemIcon);

            layoutCardWrapper = view.findViewById(R.id.layoutCardWrapper);
            txtItemName = view.findViewById(R.id.txtItemName);
            txtItemDetailPrimary = view.findViewById(R.id.txtItemDetailPrimary);
            layoutRowSelectIndicator =
                    view.findViewById(R.id.layoutRowSelectIndicator);
        }
    }

    public FragDialogAddItemAdapter(Activity activity)
    {
        this.activity = activity;
    }

    public interface ItemClickCallback
    {
        void onClicked(LaunchyDisplayItem selectedItem);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the row index itself, so it names a position rather than an item and shifts
        // when filtering changes entries.
        return position;
    }

    @Override
    public int getItemCount()
    {
        return entries.size();
    }

    @Override
    public FragDialogAddItemAdapter.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType)
    {
        Xlog.log("MESSG", "onCreateViewHolder", LOG_TAG, false, false);

        final View view = activity.getLayoutInflater()
                .inflate(R.layout.frag_add_item_row_new,
                        parent,
                        false);

        return new FragDialogAddItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (@NonNull final FragDialogAddItemAdapter.ViewHolder holder,
             final int position)
    {
        Xlog.log("MESSG", "onBindViewHolder " +
                "position: " + position, LOG_TAG, false, false);

        holder.txtItemName.setText(entries.get(position).getTitle());
        holder.txtItemDetailPrimary.setText(entries.get(position).getIntentStr());

        // The URI is built from the item type and its scheme id, and it is logged before the load
        // below.
        final String glideUri =
                GlideSchemes.getUri(entries.get(position).getType(),
                        entries.get(position).getGlideSchemeId());

        // Both branches set a colour, so a recycled holder never keeps the previous row's
        // indicator.
        if (Boolean.TRUE.equals(entries.get(position).isSelected()))
        {
            holder.layoutRowSelectIndicator
                    .setBackgroundColor
                            (ContextCompat.getColor(activity,
                                    R.color.md_theme_primary));
        }
        else
        {
            holder.layoutRowSelectIndicator
                    .setBackgroundColor
                            (ContextCompat.getColor(activity,
                                    R.color.colorLaunchyNotAssigned));
        }

        Xlog.log("MESSG", "glideUri: " + glideUri, LOG_TAG, false, false);
        // Decodes the icon at 144 by 144, shows a transparent drawable while loading and the robot
        // drawable if the load fails.
        GlideApp.with(activity)
                .load(glideUri)
                .override(144, 144)
                .placeholder(new ColorDrawable(Color.TRANSPARENT))
                .error(R.drawable.ic_android_robot_dark)
                .into(holder.imgItemIcon);

        // The listener reads holder.getAdapterPosition() at click time, not the bound position, so
        // it acts on the row's current place.
        holder.layoutCardWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // With single mode on but no callback set, the click falls through to the toggling
                // branch.
                if (singleSelectionMode && itemClickCallback != null)
                {
                    itemClickCallback.onClicked
                            (entries.get(holder.getAdapterPosition()));
                }
                else // Multi selection
                {
                    // Flips the flag on the displayed item and repaints only this row's indicator,
                    // without notifying the adapter.
                    boolean selectionStatusCurrent = entries.get(holder.getAdapterPosition()).isSelected();
                    entries.get(holder.getAdapterPosition()).setSelected(!selectionStatusCurrent);

                    if (Boolean.TRUE.equals(entries.get(holder.getAdapterPosition()).isSelected()))
                    {
                        holder.layoutRowSelectIndicator
                                .setBackgroundColor
                                        (ContextCompat.getColor(activity,
                                                R.color.md_theme_primary));
                    }
                    else
                    {
                        holder.layoutRowSelectIndicator
                                .setBackgroundColor
                                        (ContextCompat.getColor(activity,
                                                R.color.colorLaunchyNotAssigned));
                    }

                    // Update unfiltered list

                    final int adapterPositionOrig = entries.get(holder.getAdapterPosition()).getAdapterPositionOrig();
                    // getAdapterPositionOrig is the item's index in the full list; the bound check
                    // skips the copy when that index is past its end, e.g. index 5 with 5
                    // unfiltered items. Before any filter both lists are one object, so this sets
                    // the same flag again.
                    if (adapterPositionOrig < entriesUnFiltered.size())
                        entriesUnFiltered.get(adapterPositionOrig).setSelected(!selectionStatusCurrent);
                }
            }
        });
    }

    public void setItemClickCallback (ItemClickCallback itemClickCallback)
    {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Both fields hold the caller's list itself, so later toggles and the removals in
     * getSelectedItems change that list.
     */
    public void setEntries (List<LaunchyDisplayItem> entries)
    {
        this.entries = entries;
        this.entriesUnFiltered = entries;
    }

    /**
     * The job always reads entriesUnFiltered, never the current filtered rows, so narrowing from
     * "ab" to "abc" and widening back both start from the full set.
     */
    public void filterEntries (String textFilter)
    {
        final JobFilterItemList jobFilterItemList = new JobFilterItemList();

        jobFilterItemList.setFilterString(textFilter);
        jobFilterItemList.setEntries(entriesUnFiltered);

        // Every call uses the same task type and id in REPLACE_PREVIOUS mode, so rapid calls
        // submit filter jobs under one identity.
        final TaskInfo taskInfo = TaskInfo
                .newInstance(TaskMode.REPLACE_PREVIOUS,
                        "TASK_TYPE_FILTER_ITEMS",
                        "TASK_ID_DEFAULT_VALUE");

        GlobalsRs.INSTANCE.getThreadManager()
                .runJob(jobFilterItemList,
                        ThreadManagerType.MULTI,
                        taskInfo,
                        new TaskCallback(PostRunnable.YES)
                {
                    @Override
                    public void onTaskStarted() {}

                    @Override
                    public void onTaskFinished()
                    {
                        // The displayed list becomes the job's filtered list and all rows redraw;
                        // entriesUnFiltered is left as it was.
                        entries = jobFilterItemList.getEntriesFiltered();
                        notifyDataSetChanged();
                    }

                    // The empty handler means a failed job changes nothing here.
                    @Override
                    public void onTaskException
                            (@NonNull Throwable throwable) {}

                });
    }

    /**
     * Removal goes through the iterator because removing inside a for-each loop would throw
     * ConcurrentModificationException.
     */
    private void removeUnselectedFromUnfiltered ()
    {
        Iterator<LaunchyDisplayItem> iterator =
                entriesUnFiltered.iterator();

        while (iterator.hasNext())
        {
            LaunchyDisplayItem currentEntry = iterator.next();

            if (!currentEntry.isSelected())
            {
                iterator.remove();
            }
        }
    }

    /**
     * This changes the list it returns: unselected items are dropped from the full list for good,
     * so later filters see only the selected ones.
     */
    public List<LaunchyDisplayItem> getSelectedItems ()
    {
        removeUnselectedFromUnfiltered();

        return entriesUnFiltered;
    }

    public void setSingleSelectionMode (boolean singleSelectionMode)
    {
        this.singleSelectionMode = singleSelectionMode;
    }
}
