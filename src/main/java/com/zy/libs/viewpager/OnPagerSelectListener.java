package com.zy.libs.viewpager;

/**
 * Told by OnPageChangeListenerImpl when the pager settles on a new page.
 */
public interface OnPagerSelectListener {
    void onPagerSelected(int position);
}
