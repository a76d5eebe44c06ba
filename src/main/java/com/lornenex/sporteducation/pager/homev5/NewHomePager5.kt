package com.lornenex.sporteducation.pager.homev5

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 通过反射将 ViewPager2 内部 RecyclerView 的触摸斜率放大 4 倍，降低滑动切页的灵敏度。
 */
fun ViewPager2.applyIncreasedTouchSlop() {
    // Reflection reaches private fields. If either name is missing, the exception is caught and
    // printed, and the slop stays unchanged.
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.setAccessible(true)
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.setAccessible(true)
        val originalSlop = touchSlopField.get(recyclerView) as Int
        // A slop of 8 becomes 32. Calling this twice multiplies again, to 128.
        touchSlopField.set(recyclerView, originalSlop * 4)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
