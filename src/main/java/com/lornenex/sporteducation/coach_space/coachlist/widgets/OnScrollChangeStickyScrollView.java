/*
 * A StickyScrollView that forwards each onScrollChanged call to listeners of its own
 * OnScrollChangeListener type. It keeps a deprecated single listener, set by
 * setOnMScrollChangeListener, and a list managed by add and remove. On every scroll the single
 * listener runs first, then the list in insertion order. The list is created on the first add, so
 * a remove before any add does nothing.
 */
package com.lornenex.sporteducation.coach_space.coachlist.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView滚动事件监听
 */
public class OnScrollChangeStickyScrollView extends StickyScrollView {
    /**
     * 多个监听器
     */
    private List<OnScrollChangeListener> scrollListeners;
    /**
     * 唯一的监听器
     */
    @Deprecated
    private OnScrollChangeListener scrollListener;

    public OnScrollChangeStickyScrollView(Context context) {
        super(context);
    }

    /**
     * 添加监听器
     */
    public void addOnMScrollChangeListener(final OnScrollChangeListener mOnScrollChangeListener)
    {
        // Duplicates are not filtered, so a listener added twice is called twice per scroll.
        if (scrollListeners == null)
        {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(mOnScrollChangeListener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // 一个
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
        // 多个
        if (scrollListeners != null) {
            // The list is iterated directly, so a listener must not add or remove listeners from
            // inside its own callback.
            for (OnScrollChangeListener l2 : scrollListeners) {
                l2.onScrollChanged2(this, l, t, oldl, oldt);
            }
        }
    }

    /**
     * 移除监听器
     */
    public void removeOnMScrollChangeListener(final OnScrollChangeListener mOnScrollChangeListener)
    {
        if (scrollListeners == null)
        {
            return;
        }
        // Removes one matching occurrence, matched by equals; a listener that was never added is
        // ignored.
        scrollListeners.remove(mOnScrollChangeListener);
    }

    /**
     * 设置直接监听
     */
    @Deprecated
    public void setOnMScrollChangeListener(final OnScrollChangeListener mOnScrollChangeListener)
    {
        // Replaces any earlier single listener, and null clears it; the list is not touched.
        this.scrollListener = mOnScrollChangeListener;
    }

    public OnScrollChangeStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollChangeStickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滚动回调
     */
    public interface OnScrollChangeListener
    {
        /**
         * 滚动回调
         */
        void onScrollChanged2(
                ScrollView mMScrollView,
                int l,
                int t,
                int oldl,
                int oldt);
    }
}
