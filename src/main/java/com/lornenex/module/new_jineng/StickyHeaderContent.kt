package com.lornenex.module.new_jineng

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sticky header body; index is ignored, so every header renders the same content.
 */
class StickyHeaderContent(private val activity: NewJiNengHomeActivity,
    private val showTop: State<Boolean>) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Empty space of 88dp while the top flag is set
        if (NewJiNengHomeActivity.readStateFlagOf(showTop)) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(88.dp))
        }
        // Search always renders, below the optional box, followed by a fixed 15dp gap.
        NewJiNengHomeActivity.recomposeSearch(activity)
        Spacer(modifier = Modifier.height(15.dp))
    }
}
