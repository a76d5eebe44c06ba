/*
 * Keeps a single composable lambda object so it can be reused as a lazy list item.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lornenex.common.compose_view.nullView

internal object ComposableSingletonsNewShiTiHomeActivityKt {
    /**
     * Its body only calls nullView, with no other content.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        nullView()
    }
}
