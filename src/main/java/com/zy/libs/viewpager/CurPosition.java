package com.zy.libs.viewpager;

/**
 * The selected index shared by a tab layout's listener and its pager's listener, so that each
 * only moves the other when the position really changed.
 */
public class CurPosition {
    public int position = 0;
}
