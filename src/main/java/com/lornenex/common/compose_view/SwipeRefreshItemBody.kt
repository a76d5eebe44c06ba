/*
 * Builds the per-index item lambda for a lazy list: it renders items[index] through itemContent
 * and, at the last index of inlinedItems, may start the load-more watcher. loading, isLoadMore and
 * loadMoreEn are shared MutableStates that the watcher's collector sets, so it fires at most once
 * until the caller clears them.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/**
 * List item content; the last item also starts the load-more watcher.
 */
fun <T> SwipeRefreshItemBody(
                                                 items: List<T>,
                                                 itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
                                                 loading: MutableState<Boolean>,
                                                 isLoadMore: MutableState<Boolean>,
                                                 inlinedItems: List<*>?,
                                                 loadMoreEn: MutableState<Boolean>,
                                                 listState: LazyListState,
                                                 onLoad: () -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val item = items[index]
        itemContent(index, item)
        if (!loading.value && !isLoadMore.value) {
            inlinedItems?.let {
                // Needs more than one item: with a single item lastIndex is 0, so no watcher
                // starts.
                if (index == it.lastIndex && it.lastIndex != 0 && loadMoreEn.value) {
                    // Keyed on the list size, so an appended page restarts the effect for the new
                    // last index.
                    LaunchedEffect(
                        key1 = it.size,
                        block = SwipeRefreshLoadMoreEffect(listState,it,loading,isLoadMore,onLoad,loadMoreEn),
                    )
                }
            }
        }
}
