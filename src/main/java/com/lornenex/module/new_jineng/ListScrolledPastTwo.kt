/*
 * True once items 0 and 1 have both scrolled out of view.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.lazy.LazyListState

class ListScrolledPastTwo (private val state: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.firstVisibleItemIndex >= 2
    }
}
