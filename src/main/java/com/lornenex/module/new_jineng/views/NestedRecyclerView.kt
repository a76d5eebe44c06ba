/*
 * A RecyclerView that decides, on each touch event, whether its parent may intercept the gesture,
 * and that fires a load-more callback. When its top edge is at or above the window top, it claims
 * vertical gestures. It hands them back when the user pulls down on a fully shown first item or
 * swipes sideways more than 100 px. On cancel after an upward swipe that ends at the last item, it
 * calls loadMore. The pull-down and load-more checks run only with a VirtualLayoutManager.
 */
package com.lornenex.module.new_jineng.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager

class NestedRecyclerView : RecyclerView {


    var downY: Float = 0f
    var downX: Float = 0f
    /**
     * Time of the last loadMore call, used for the 500 ms throttle.
     */
    var oldLoadTime: Long = 0
    var loadMore: () -> Unit = {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)



    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        val locationInWinLocation = intArrayOf(0, 0)
        getLocationInWindow(locationInWinLocation)

        if (event?.action == ACTION_DOWN) {
            downY = event.y
            downX = event.x
            // A window y of 0 or less means the list's top has reached the window top, so the list
            // takes the gesture from the parent.
            if (locationInWinLocation[1] <= 0) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }

        if (event?.action == ACTION_MOVE) {
            if (Math.abs(event.y - downY) > 5f && locationInWinLocation[1] <= 0) {
                if (event.y > downY) {//下拉
                    //进入到此逻辑为 Recycler的高度为0 开始下拉

                    val lm: VirtualLayoutManager? = layoutManager as? VirtualLayoutManager
                    if (lm?.findFirstVisibleItemPosition() == 0) {
                        //下拉到第一个
                        val child = lm.getChildAt(lm.findFirstVisibleItemPosition())
                        if (child != null) {
                            // Once item 0 is fully visible, returning false leaves the event
                            // unhandled here and lets the parent intercept and scroll.
                            if (child.top >= 0) {
                                println("第一个高" + (child.top) + " 停止获取事件")
                                parent.requestDisallowInterceptTouchEvent(false)
                                return false
                            } else {
                                println("下拉到第一个  第一个高" + (child.top))
                            }
                        }
                    }


                }
            }
            if (Math.abs(event.x - downX) > 100f && locationInWinLocation[1] <= 0) {
                //如果左右滑动了100的距离  则去掉拦截事件
                parent.requestDisallowInterceptTouchEvent(false)
            }

        }
        // Cancel arrives, for instance, when the parent intercepts. A y smaller than downY marks
        // an upward swipe.
        if (event?.action == ACTION_CANCEL) {
            parent.requestDisallowInterceptTouchEvent(true)
            if (event.y < downY) {
                val lm: VirtualLayoutManager? = layoutManager as? VirtualLayoutManager
                if (lm != null && lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A call at time t runs, one at t+300 ms is skipped, and one at t+600 ms runs.
                    if (currentTimeMillis - oldLoadTime > 500) {
                        //防止500毫秒内多次触发
                        oldLoadTime = currentTimeMillis
                        //刷新加载更多函数
                        loadMore()
                    }

                }
            }
        }



        return super.dispatchTouchEvent(event)
    }
}
