/*
 * Holds one shared composable lambda in BoxScope whose body emits no UI.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCpTitlebar {
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {}
}
