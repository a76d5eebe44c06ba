/*
 * Forwards only true values to the wrapped collector; false values are dropped.
 */
package com.lornenex.common.compose_view

import kotlinx.coroutines.flow.FlowCollector

class SwipeRefreshLoadMoreFilterCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }

}
