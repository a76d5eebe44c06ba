/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package com.lornenex.common.compose_view

import androidx.compose.runtime.Composable

object ComposableSingletonsCpTabAndPageView {
    internal val `lambda-1`: @Composable () -> Unit = {}
}
