/*
 * Nested-scroll connection that lets an outer ScrollState move before an inner LazyListState.
 * Upward drags go to the outer container while it can scroll forward and the list's first visible
 * item comes before the last entry. Downward drags with the list at its top move the outer
 * container directly.
 */
package com.lornenex.module.new_ceping

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class ContextComposeViewScrollConnection(
    private val listState: LazyListState,
    private val fragment: NewCePingBaoMingXinxiFragment,
    private val scrollState: ScrollState,
    private val scope: CoroutineScope
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        //上滑且外层还能向下滚动时，先滚动外层
        if (available.y < 0 && listState.firstVisibleItemIndex < fragment.presenterOf().baomingList.lastIndex && scrollState.canScrollForward) {
            scope.launch {
                scrollState.scrollBy(abs(available.y))
            }
            // Claims the whole delta at once, even though the outer scroll itself runs later in
            // the coroutine.
            return available
        } else if (available.y > 0 && listState.firstVisibleItemIndex == 0) {
            //下拉且列表在顶部时，外层没有滚动则不消费
            val scrollBy = scrollState.dispatchRawDelta(-available.y)
            // If the outer container moved nothing, returning Offset.Zero leaves the whole drag
            // for the list.
            return if (scrollBy == 0f) Offset.Zero else available
        } else {
            return super.onPreScroll(available, source)
        }
    }
}
