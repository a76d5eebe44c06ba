/*
 * Lets pull-to-refresh start only when the hosted web page is at its top and the gesture is a
 * vertical pull. The host must keep writing the page's scroll offset into webScrollY.
 * onInterceptTouchEvent records the touch point on ACTION_DOWN. On each move it declines for
 * mostly horizontal drags, for a scrolled page, or once the finger has moved up; otherwise
 * SwipeRefreshLayout decides.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 解决webview 上拉加载更多的时候和下拉刷新存在冲突的问题
 */
class X5WebViewSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    /**
     * Set from outside the class; any value above 0 stops interception for every move.
     */
    @Volatile
    var webScrollY = 0

    //是否是向下滑动
    private var isMovingDown = false
    private var lastY = 0F
    private var downX = 0F
    private var downY = 0F
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                //判断是否是向下滑动
                val yDiff = lastY - ev.y
                lastY = ev.y
                // Compared between consecutive move events, not from the down point: lastY 500,
                // ev.y 480 and slop 16 give 20, which latches the flag until the next ACTION_DOWN.
                if (yDiff > touchSlop) isMovingDown = true

                //判断垂直方向有效滑动距离,X方向达到一定距离，不拦截
                val dx = Math.abs(ev.x - downX)
                val dy = Math.abs(ev.y - downY)
                // With dx 40, dy 10 and slop 16 this returns false, so the child keeps horizontal
                // drags.
                if (dx > touchSlop && dx > dy) return false
                //如果网页不在顶部，或者已经向下滑动，就不拦截
                if (webScrollY > 0 || isMovingDown) return false
            }
            MotionEvent.ACTION_DOWN -> {
                // Without this reset, a flag latched in the previous gesture would block every
                // later refresh.
                isMovingDown = false
                lastY = ev.y
                downX = ev.x
                downY = ev.y
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
