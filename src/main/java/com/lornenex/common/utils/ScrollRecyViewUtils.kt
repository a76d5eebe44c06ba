package com.lornenex.common.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollRecyViewUtils {

    /**
     * Scrolls smoothly so that the item at position comes to the top of the list. A list without
     * a LinearLayoutManager only scrolls the item into view.
     */
    fun smoothMoveToPosition(recyclerView: RecyclerView?, position: Int) {
        recyclerView ?: return
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            val scroller = object : androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            }
            scroller.targetPosition = position
            manager.startSmoothScroll(scroller)
        } else {
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
