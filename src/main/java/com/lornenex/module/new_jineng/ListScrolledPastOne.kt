/*
 * True once item 0 has scrolled fully out of the lazy list's view.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.lazy.LazyListState

class ListScrolledPastOne (private val state: LazyListState) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return state.firstVisibleItemIndex >= 1
    }
}
