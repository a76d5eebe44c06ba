/*
 * Lets a child view absorb vertical nested scrolling by shifting its translationY, with the
 * running total kept in totalScrolled. Shared flags in ScrollableHelper decide how far an upward
 * scroll may pull the child back.
 */
package com.zy.libs.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.zy.libs.recycler_view.ScrollableHelper

class ScrollableBehavior(context: Context,
                         attrs: AttributeSet
)
: CoordinatorLayout.Behavior<View>(context, attrs) {

    private var totalScrolled = 0

    private val scrollOffset: Int
        get() = ScrollableHelper.scrollOffset


    private val logTag  = "ScrollableBehavior"
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray) {
        val scrollOffset = scrollOffset
        val height = coordinatorLayout.measuredHeight - ScrollableHelper.toolbarHeight

        // Past the threshold both flags are set, but below it only topReached is cleared; an
        // offset exactly equal to the threshold leaves both unchanged.
        if (scrollOffset > height) {

            ScrollableHelper.topReached = true
            ScrollableHelper.bottomReached = true
        } else if (scrollOffset < height) {
            ScrollableHelper.topReached = false
        }

        // lower bound of the scrolled distance
        val min = if (dy < 0 && scrollOffset != 0) {
            if (ScrollableHelper.topReached || ScrollableHelper.bottomReached) {
                child.measuredHeight -  ScrollableHelper.toolbarHeight
            } else totalScrolled
        } else 0

        // Clamped to the range [min, child height]: with a height of 500, a totalScrolled of 100,
        // a dy of -30 and a min of 0, scroll is 70, so -30 is consumed and translationY rises by
        // 30.
        val scroll = Math.min(child.measuredHeight, Math.max(min, totalScrolled + dy))

        consumed[1] = scroll - totalScrolled
        totalScrolled = scroll
        child.translationY = child.translationY - consumed[1]

    }


    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only vertical nested scrolls are accepted.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }
}
