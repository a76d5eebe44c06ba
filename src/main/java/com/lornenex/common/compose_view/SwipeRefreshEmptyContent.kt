/*
 * Lazy-list content block that adds no items, for an empty default.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.lazy.LazyListScope

object SwipeRefreshEmptyContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = Unit
}
