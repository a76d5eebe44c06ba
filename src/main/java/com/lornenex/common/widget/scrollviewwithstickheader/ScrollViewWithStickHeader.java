package com.lornenex.common.widget.scrollviewwithstickheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Outer scroll view of a page whose inner list (ChildRecyclerView) takes over the scrolling once
 * this view has reached its bottom.
 */
public class ScrollViewWithStickHeader extends ScrollView {

    public ScrollViewWithStickHeader(Context context) {
        super(context);
    }

    public ScrollViewWithStickHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithStickHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True when this view is scrolled to its end, so nothing of its content lies below the
     * visible area (also when the content is shorter than the view).
     */
    public boolean isBottom() {
        if (getChildCount() == 0) return true;
        View child = getChildAt(0);
        return getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight();
    }
}
