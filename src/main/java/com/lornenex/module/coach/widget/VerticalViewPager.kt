/*
 * Pages vertically by handing ViewPager's horizontal paging logic a copy of each touch event with
 * its axes swapped and rescaled; the visible vertical motion comes from a page transformer.
 */
package com.lornenex.module.coach.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class VerticalViewPager: ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    // Maps the vertical gesture onto the horizontal axis the ViewPager handles
    private fun swapXY(ev:MotionEvent):MotionEvent{
        val width = width.toFloat()
        val height = height.toFloat()
        // Scaling keeps proportions: on a 400x800 view, a touch at y=400, half the height, becomes
        // x=200, half the width.
        val newX = ev.y / height * width
        val newY = ev.x / width * height
        ev.setLocation(newX, newY)
        return ev
    }
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // setLocation mutates the event, so a copy is changed and recycled, and the caller's event
        // keeps its real coordinates.
        val copy = MotionEvent.obtain(ev)
        val intercept = super.onInterceptTouchEvent(swapXY(copy))
        copy.recycle()
        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val copy = MotionEvent.obtain(ev)
        val handled = super.onTouchEvent(swapXY(copy))
        copy.recycle()
        return handled
    }
}
