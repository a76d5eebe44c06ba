/*
 * A RecyclerView that changes touch interception only when a LinearLayoutManager is set. While the
 * last adapter item is the first visible one, a move goes to the child views. The exception is a
 * downward drag when nothing inside the first child can scroll up; then normal interception runs.
 * lastY keeps the down position used to measure the drag.
 */
package com.lornenex.module.saishi.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SaishiCustomRV :RecyclerView{
    private var lastY = 0f
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 检测是否有View能向上滚动
     */
    fun isAnyViewCanScrollUp(viewGroup: ViewGroup?): Boolean {
        // Walks the view tree depth-first and returns false as soon as any child or deeper
        // descendant reports canScrollVertically(-1). It returns true for null or when none can,
        // so true means nothing in the tree can scroll up.
        if (viewGroup != null) {
            for (i in 0..(viewGroup.childCount - 1)) {
                val childAt = viewGroup.getChildAt(i)
                if (childAt.canScrollVertically(-1)) {
                    return false
                }
                // A nested group that returned false has a scroll-capable descendant, so that
                // false propagates straight up.
                if (childAt is ViewGroup && !isAnyViewCanScrollUp(childAt)) {
                    return false
                }
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Without a LinearLayoutManager the visible-position check is unavailable, so default
        // interception applies.
        val layoutManager = getLayoutManager() as? LinearLayoutManager
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(e)
        }
        if (e != null) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                // Later moves compare against this point, so dy is the total drag since the touch
                // began, not since the previous move.
                lastY = e.y
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                //只有最后一个item可见时让父View拦截touch事件
                if (layoutManager.findFirstVisibleItemPosition() == layoutManager.itemCount - 1) {
                    val dy = e.y - lastY
                    val childAt = getChildAt(0)
                    // dy > 0 means the finger moved down. If the first attached child is not a
                    // ViewGroup, the cast gives null and the check returns true, so normal
                    // interception also runs then.
                    if (dy > 0 && isAnyViewCanScrollUp(childAt as? ViewGroup)) {
                        return super.onInterceptTouchEvent(e)
                    } else {
                        // Not intercepting lets the move reach the child views, so any inner
                        // scrollable content receives it.
                        return false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
