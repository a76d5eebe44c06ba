/*
 * Coroutine body for LaunchedEffect that asks for the next page once the list is scrolled to its
 * end. Whether the last visible item is the last list item becomes a snapshot flow; repeats are
 * dropped, only true passes, a 300ms debounce follows, and SwipeRefreshLoadMoreCollector then
 * checks the shared flags before calling onLoad.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class SwipeRefreshLoadMoreEffect(
                                             private val listState: LazyListState,
                                             private val items: List<*>,
                                             private val loading: MutableState<Boolean>,
                                             private val isLoadMore: MutableState<Boolean>,
                                             private val onLoad: () -> Unit,
                                             private val loadMoreEn: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Reaching the end, leaving and returning within 300ms gives true, false, true, which is
        // filtered to true, true and debounced to one trigger.
        snapshotFlow(
            SwipeRefreshLastVisibleCheck(listState, items)
        )
            .distinctUntilChanged()
            .run { SwipeRefreshLoadMoreFilterFlow(this) }
            .debounce(300L)
            .collect(SwipeRefreshLoadMoreCollector(loading, isLoadMore, onLoad, loadMoreEn))
    }

}
