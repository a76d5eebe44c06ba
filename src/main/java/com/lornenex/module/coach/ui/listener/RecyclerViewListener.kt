package com.lornenex.module.coach.ui.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls loadMore each time the list comes to rest at its bottom edge (it can scroll down no
 * further), so the caller can request the next page.
 */
fun RecyclerView.setLoadMoreListener(loadMore: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                loadMore()
            }
        }
    })
}
