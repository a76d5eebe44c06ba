/*
 * A FrameLayout that intercepts every touch event, so its children never receive touches and the
 * layout itself handles each whole gesture.
 */
package com.lornenex.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class EventFrameLayout : FrameLayout {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
