/*
 * Moves a CommonTabLayout to the page a ViewPager selects. It shares a CurPosition with
 * OnTabSelectListenerImpl so that a change made by one side is not sent back by the other. An
 * optional callback hears every selection.
 */
package com.zy.libs.viewpager;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Moves the tab layout to the page the pager selected, through the shared CurPosition, and then
 * tells the optional OnPagerSelectListener.
 */
public class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
    private final CurPosition curPosition;
    private final CommonTabLayout tabLayout;
    private final OnPagerSelectListener listener;

    public OnPageChangeListenerImpl(CurPosition curPosition, CommonTabLayout tabLayout) {
        this(curPosition, tabLayout, null);
    }

    public OnPageChangeListenerImpl(CurPosition curPosition, CommonTabLayout tabLayout,
                                    OnPagerSelectListener listener) {
        this.curPosition = curPosition;
        this.tabLayout = tabLayout;
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This check breaks the loop. When a tab tap moved the pager, the tab listener has already
        // stored the position, so the tab is not set a second time.
        if (curPosition.position != position) {
            curPosition.position = position;
            tabLayout.setCurrentTab(position);
        }
        // The callback also fires when the position already matched, for example after a tab tap
        // moved the pager.
        if (listener != null) {
            listener.onPagerSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
