/*
 * Returns a lazy item block for an empty-list placeholder: a full-width, horizontally centered
 * column with a top gap, a drawable, then caller-supplied content.
 */
package com.lornenex.common.compose_view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Empty-list placeholder item: an image followed by custom bottom content.
 */
fun SwipeRefreshItemContent(
                                      @DrawableRes resid: Int,
                                      viewBottom: @Composable ColumnScope.() -> Unit,
): @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 100dp gap pushes the image down from the top of the list.
            Spacer(modifier = Modifier.height(100.dp))
            // contentDescription is null, so accessibility services skip the image; it fills the
            // width at a fixed 200dp height.
            Image(
                painter = painterResource(resid),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(200.dp)
            )
            // Runs in ColumnScope, so the caller's content stacks below the image and can use
            // column modifiers.
            viewBottom()
        }
}
