/*
 * Moves a ViewPager to the tab the user taps, sharing a CurPosition with OnPageChangeListenerImpl.
 */
package com.zy.libs.viewpager;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Moves the pager to the tab the user picked, through the shared CurPosition.
 */
public class OnTabSelectListenerImpl implements OnTabSelectListener {
    private final CurPosition curPosition;
    private final ViewPager viewPager;

    public OnTabSelectListenerImpl(CurPosition curPosition, ViewPager viewPager) {
        this.curPosition = curPosition;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelect(int position) {
        // The position is stored before setCurrentItem. The pager's onPageSelected then sees no
        // change and leaves the tabs alone.
        if (curPosition.position != position) {
            curPosition.position = position;
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Tapping the current tab again does nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }
}
