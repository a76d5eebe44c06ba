/*
 * Holds one shared composable lambda that draws a full-width box, 0.5 dp high, filled with
 * ColorExpand.C10000000, which serves as a thin divider line.
 */
@file:JvmName("ComposableSingletonsNewCePingListActivityKt")

package com.lornenex.module.new_ceping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornenex.common.compose_view.ColorExpand

internal class ComposableSingletonsNewCePingListActivityKt {
    fun getComposableLambda() = composableLambda

    companion object {
        val instance = ComposableSingletonsNewCePingListActivityKt()

        /**
         * Created once in the companion object, so each call to getComposableLambda returns this
         * same lambda object and never builds a new one.
         */
        val composableLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(ColorExpand.C10000000)
            )
        }
    }
}
