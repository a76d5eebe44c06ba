/*
 * Holds one shared composable lambda in BoxScope that renders no content.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsSwipeRefreshBox {
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {}
}
