package com.lornenex.sporteducation.selflayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout for a RecyclerView nested in a scrolling parent: the grid itself never scrolls
 * vertically, so the parent takes the gesture.
 */
public class NoScrollGridViewManager extends GridLayoutManager {

    public NoScrollGridViewManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
