/*
 * Adds spacing between items of grid, staggered-grid and list layouts by filling item offsets,
 * with dp values converted to pixels. The first offset request reads span count and orientation
 * from the layout manager. Each position that is decorated then gets half spacing on edges shared
 * by neighbours when there are several spans, or full spacing across the cross axis when there is
 * one. The result is then passed to addItemOffset.
 */
package com.zy.libs.recycler_view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItem2Decoration extends ZYBaseItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;
    /**
     * Stays 1 for layout managers other than the three checked in initSpanInfo.
     */
    private int spanCount = 1;
    private int orientation;
    private boolean initialized;

    /**
     * @param verticalSpacing vertical spacing, in dp
     * @param horizontalSpacing horizontal spacing, in dp
     */
    public SpaceItem2Decoration(Context context, int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = dpToPx(context, verticalSpacing);
        this.horizontalSpacing = dpToPx(context, horizontalSpacing);
    }

    /**
     * Span count and orientation are read once, from the first layout manager seen. Later changes
     * to the manager are not picked up. Any other manager, such as a flow layout, keeps one span.
     */
    private void initSpanInfo(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (initialized) {
            return;
        }
        initialized = true;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid has to be tested before Linear because GridLayoutManager extends
        // LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
            orientation = gridLayoutManager.getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            spanCount = staggeredGridLayoutManager.getSpanCount();
            orientation = staggeredGridLayoutManager.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            spanCount = 1;
            orientation = linearLayoutManager.getOrientation();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        initSpanInfo(outRect, view, parent, state);
        int adapterPositon = parent.getChildAdapterPosition(view);
        if (!shouldDecorate(adapterPositon, parent)) {
            return;
        }
        // Derived from position alone, so it matches the real span only when each item fills
        // exactly one span.
        int spanIndex = (adapterPositon % spanCount);
        // With horizontal scrolling, every item gets right spacing. The first spanCount positions,
        // the first column, also get left spacing; with 3 rows, positions 0 to 2 get it.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = horizontalSpacing;
            if (adapterPositon < spanCount) {
                outRect.left = horizontalSpacing;
            }

            if (spanCount > 1) {
                outRect.top = verticalSpacing / 2;
                outRect.bottom = verticalSpacing / 2;
            } else {
                // With a single row, spanIndex is always 0, so every item gets full top and bottom
                // spacing.
                if (spanIndex == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            }
        } else {
            // Halved with integer division, so a spacing of 15 gives 7 above and 7 below, and
            // neighbours end up 14 pixels apart.
            outRect.bottom = verticalSpacing / 2;
            outRect.top = verticalSpacing / 2;
            if (spanCount > 1) {
                // Several columns split the horizontal spacing between neighbours, so 12 gives 6
                // per side. A single column gets the full value on both left and right.
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            } else {
                if (spanIndex == 0) {
                    outRect.left = horizontalSpacing;
                }
                outRect.right = horizontalSpacing;
            }
        }
        addItemOffset(adapterPositon, outRect);
    }
}
