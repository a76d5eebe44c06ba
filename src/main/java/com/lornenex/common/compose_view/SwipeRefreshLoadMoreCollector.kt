/*
 * Collects load-more triggers: on each value, unless a refresh or load-more is already running, it
 * sets isLoadMore, clears loadMoreEn and calls onLoad.
 */
package com.lornenex.common.compose_view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SwipeRefreshLoadMoreCollector(
                                                   private val loading: MutableState<Boolean>,
                                                   private val isLoadMore: MutableState<Boolean>,
                                                   private val onLoad: () -> Unit,
                                                   private val loadMoreEn: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!loading.value && !isLoadMore.value) {
            // Set before onLoad, so a second trigger in the same pass is ignored.
            isLoadMore.value = true
            loadMoreEn.value = false
            onLoad()
        }
    }

}
