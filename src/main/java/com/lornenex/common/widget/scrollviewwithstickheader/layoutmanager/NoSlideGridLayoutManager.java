/*
 * Grid layout manager whose vertical scrolling can be switched at run time: canScrollVertically
 * reports true only when the flag is set and the base grid manager would scroll vertically anyway.
 */
package com.lornenex.common.widget.scrollviewwithstickheader.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoSlideGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to false, so vertical scrolling stays off until setCanVerScroll(true) is called.
     */
    private boolean isCanVerScroll;

    public NoSlideGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoSlideGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public NoSlideGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return isCanVerScroll && super.canScrollVertically();
    }

    public void setCanVerScroll(boolean canVerScroll) {
        isCanVerScroll = canVerScroll;
    }
}
