/*
 * Stops a ViewPager from reacting to the user's swipes while the scrollable flag is false, and it
 * starts false. Calls to setCurrentItem still change the page.
 */
package com.zy.libs.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes until setScrollable(true); pages still change through
 * setCurrentItem.
 */
public class NotScrollViewPager extends ViewPager {
    private boolean scrollable = false;

    public NotScrollViewPager(Context context) {
        super(context);
    }

    public NotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short circuit means a locked pager never starts a drag. Touches then pass on to the
        // page's children as usual.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture unconsumed, so a locked pager takes no part in
        // it.
        return scrollable && super.onTouchEvent(ev);
    }
}
