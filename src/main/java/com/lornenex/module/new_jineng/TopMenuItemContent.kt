package com.lornenex.module.new_jineng

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item whose scope is ignored; it only calls recomposeTopMenu.
 */
class TopMenuItemContent (private val activity: NewJiNengHomeActivity): @Composable LazyItemScope.()->Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        NewJiNengHomeActivity.recomposeTopMenu(activity)
    }
}
