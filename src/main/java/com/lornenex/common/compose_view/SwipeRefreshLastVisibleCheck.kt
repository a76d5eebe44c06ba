package com.lornenex.common.compose_view

import androidx.compose.foundation.lazy.LazyListState

/**
 * True when the last visible list item is the last item of [items].
 */
class SwipeRefreshLastVisibleCheck(
                                  private val listState: LazyListState,
                                  private val items: List<*>
) : () -> Boolean {
    /**
     * Reads layoutInfo, so inside a snapshotFlow every scroll or layout change re-runs this check.
     */
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        // With no items, lastIndex is -1 and no visible index matches, so the result is false.
        return visibleItems.lastOrNull()?.index == items.lastIndex
    }
}
