package com.lornenex.common.compose_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the `true` values of [source].
 */
class SwipeRefreshLoadMoreFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps its own downstream collector around the source.
        source.collect(SwipeRefreshLoadMoreFilterCollector(collector))
    }

}
