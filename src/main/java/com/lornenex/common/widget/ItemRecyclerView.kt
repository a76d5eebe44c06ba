/*
 * A RecyclerView that takes a touch gesture away from its children once the finger has moved
 * vertically more than mTouchSlop from where the gesture went down. Any other movement is left to
 * the default RecyclerView interception.
 */
package com.lornenex.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ItemRecyclerView : RecyclerView {
    private var mTouchSlop: Int = 0
    private var downX: Int = 0
    private var downY: Int = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?) : super(context!!)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX.toInt()
                downY = ev.rawY.toInt()
                // DOWN goes to the default handling so children still get the gesture.
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveY: Int = ev.rawY.toInt()
                // Only vertical travel is measured, using raw screen coordinates; a horizontal
                // move falls through to the default handling.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


}
