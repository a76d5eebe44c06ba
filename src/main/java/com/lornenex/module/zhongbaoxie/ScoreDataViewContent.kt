package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Builds the body as a full-size lazy list, padded at the bottom by bottomPadding, with rows from
 * ZBXScoreListContent.
 */
fun ScoreDataViewContent(
    bottomPadding: Dp,
    activity: ZBXScoreActivity,
    scoreDataLine: @Composable (ZBXScoreItemBean) -> Unit
): @Composable ColumnScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding),
        content = ZBXScoreListContent(activity) { item, _, _ -> scoreDataLine(item) }
    )
}
