/*
 * Suspends while the scroll state animates to the pixel offset, and returns once it settles.
 */
package com.lornenex.module.newvip

import androidx.compose.foundation.ScrollState

suspend fun animateScoreStateTo(state: ScrollState, offset: Int) {
    state.animateScrollTo(offset)
}
