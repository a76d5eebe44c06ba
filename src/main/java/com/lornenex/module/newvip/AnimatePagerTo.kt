/*
 * Suspends until the pager has animated to page idx and the scroll has finished.
 */
package com.lornenex.module.newvip

import androidx.compose.foundation.pager.PagerState

suspend fun animatePagerTo(state: PagerState, idx: Int) {
    state.animateScrollToPage(idx)
}
