/*
 * Marks the pager's current page as the activity's selected item. It then scrolls two strips to
 * that item's recorded offset minus dp10toPx, animating the first and jumping the second in
 * separate coroutines.
 */
package com.lornenex.module.newvip

import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun scrollToSelectedPass(
    pageState: PagerState,
    activity: NewQuanYiActivity,
    itemOffsets: SnapshotStateList<Int>,
    dp10toPx: Int,
    scope: CoroutineScope,
    scoreState: ScrollState,
    scoreState2: ScrollState
) {
    Log.d("NewQuanYiActivity", "curSelectPass.value=${pageState.currentPage}")
    activity.itemIndex.intValue = pageState.currentPage
    // itemOffsets must already hold an entry for the current page; for example, an offset of 300
    // with dp10toPx of 30 scrolls to 270.
    val offsetX = itemOffsets[pageState.currentPage] - dp10toPx
    scope.launch { scoreState.animateScrollTo(offsetX) }
    scope.launch { scoreState2.scrollTo(offsetX) }

}
