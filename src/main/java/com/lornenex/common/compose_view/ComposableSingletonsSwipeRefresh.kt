/*
 * Holds three shared composable lambdas for a swipe-refresh area: an empty ColumnScope body and
 * two loading rows for an AnimatedVisibility content slot. Both rows center a gray spinner, a gap
 * and the fixed loading text across the full width. They differ only in whether a white background
 * is drawn behind them. Each lambda is created once as an object property, so every caller reuses
 * the same instance.
 */
package com.lornenex.common.compose_view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsSwipeRefresh {
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {}

    // Loading row without background
    internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 25dp spinner plus 10dp top and bottom padding makes the row at least 45dp tall.
            CircularProgressIndicator(modifier = Modifier.size(25.dp), color = Color.Gray)
            Spacer(modifier = Modifier.width(10.dp))
            Text("加载中,请稍后...")
        }
    }

    // Loading row on a white background
    internal val `lambda-3`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because background comes before padding in the modifier chain, the white fill also
            // covers the 10dp padding above and below these children.
            CircularProgressIndicator(modifier = Modifier.size(25.dp), color = Color.Gray)
            Spacer(modifier = Modifier.width(10.dp))
            Text("加载中,请稍后...")
        }
    }
}
