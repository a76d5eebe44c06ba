/*
 * Lays out one event row: ZBXSshdView shows the event bean, followed by a fixed 5dp gap that
 * separates rows in the list.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * EventItemConverter 中 setContent{} 的内容。
 */
@Composable
internal fun EventContent(data: ZBXEventInfoBean) {
    // Top-start arrangement keeps the row content pinned to the upper left.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ZBXSshdView(data)
        Spacer(modifier = Modifier.height(5.dp))
    }
}
