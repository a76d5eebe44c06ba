package com.zy.libs.recycler_view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adds spacing around items. The span count and orientation are read from the layout manager once,
 * on the first offset request, and are not read again.
 */
public class SpaceItemDecoration extends ZYBaseItemDecoration {
    private int verticalSpacing = 10;
    private int horizontalSpacing = 10;

    private int spanCount = 1;
    private boolean initialized =false;
    private int orientation = RecyclerView.VERTICAL;

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     *
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     *
     * <p>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        // This runs only on the first call. If the layout manager or its span count changes later,
        // this decoration does not pick it up.
        initLayoutInfo(outRect, view, parent, state);//初始化布局信息
        int pos = parent.getChildAdapterPosition(view);
        if(!shouldDecorate(pos,parent))return;

        // mod only matters in the single-span branches. There spanCount is 1, so mod is always 0
        // and every item gets the leading edge spacing.
        int mod = pos % spanCount;

        // In horizontal lists every item gets trailing spacing on the right. Only the first column
        // (pos < spanCount) also gets it on the left, so the outer edge matches the gaps.
        if(orientation == RecyclerView.HORIZONTAL) {
            outRect.right = horizontalSpacing;
            if(pos < spanCount) {
                // left edge
                outRect.left = horizontalSpacing;
            }
            if (spanCount > 1) {
                // With several spans, each side gets half, so neighbouring rows add up to one full
                // gap. For example, 10 px gives 5 + 5 = 10, but an odd 11 px gives 5 + 5 = 10.
                outRect.top = verticalSpacing / 2;
                outRect.bottom = verticalSpacing / 2;
            } else {
                if (mod == 0) {
                    // top edge
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            }
        }else{
            outRect.bottom = verticalSpacing;
            if(pos < spanCount) {
                // top edge
                outRect.top = verticalSpacing;
            }

            if (spanCount > 1) {
                // Same halving as above, across columns. The outer columns therefore get only half
                // the spacing at the list edges.
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            } else {
                if (mod == 0) {
                    // left edge
                    outRect.left = horizontalSpacing;
                }
                outRect.right = horizontalSpacing;
            }
        }

        // Per-position extras are added after the computed spacing, so they stack on top of it
        // rather than replace it.
        addItemOffset(pos,outRect);

    }

    private void initLayoutInfo(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){

        if(initialized)return;
        // The flag is set before the layout manager is read. A null or unknown manager on the
        // first call keeps the defaults (1 span, vertical) for good.
        initialized = true;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gllm = (GridLayoutManager) layoutManager;
            spanCount = gllm.getSpanCount();
            orientation = gllm.getOrientation();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            spanCount = sglm.getSpanCount();
            orientation = sglm.getOrientation();
        }else if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            spanCount = 1;
            orientation = llm.getOrientation();
        }

    }

    /**
     * @param verticalSpacing vertical spacing, in dp
     * @param horizontalSpacing horizontal spacing, in dp
     */
    public SpaceItemDecoration(Context context,int verticalSpacing, int horizontalSpacing) {
        // Values are converted from dp to px once, with this context's density. For example, 10 dp
        // at density 3 becomes 30 px.
        this.verticalSpacing = dpToPx(context,verticalSpacing);
        this.horizontalSpacing = dpToPx(context,horizontalSpacing);
    }

    public SpaceItemDecoration(Context context,int spacing) {
        this(context,spacing,spacing);
    }
}
