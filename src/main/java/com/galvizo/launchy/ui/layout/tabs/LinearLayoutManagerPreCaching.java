package com.galvizo.launchy.ui.layout.tabs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that lays out rows in a given extra space beyond the visible area, so rows
 * are built before they scroll into view.
 */
public class LinearLayoutManagerPreCaching extends LinearLayoutManager {

    private int extraLayoutSpace = 0;

    public LinearLayoutManagerPreCaching(Context context) {
        super(context);
    }

    /**
     * Extra space in pixels, on each side of the visible area.
     */
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        if (this.extraLayoutSpace > 0) {
            extraLayoutSpace[0] = this.extraLayoutSpace;
            extraLayoutSpace[1] = this.extraLayoutSpace;
        } else {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
