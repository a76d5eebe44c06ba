/*
 * Holds one shared composable lambda for lazy-list items, drawing each event progress entry below
 * a fixed vertical gap.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsZBXChengJiKaActivityKt {
    /**
     * The index is ignored. Every item, including the first, gets the same 11 dp spacer before
     * ZBXCJKView renders it.
     */
    val `lambda-1`: @Composable LazyItemScope.(Int, ZBXEventProgressData) -> Unit = { index: Int, item: ZBXEventProgressData ->
        Spacer(modifier = Modifier
            .height(11.dp))
        ZBXCJKView(item)
    }
}
