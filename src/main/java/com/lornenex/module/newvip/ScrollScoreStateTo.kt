/*
 * Jumps the scroll state to the pixel offset immediately, without animation.
 */
package com.lornenex.module.newvip

import androidx.compose.foundation.ScrollState

suspend fun scrollScoreStateTo(state: ScrollState, offset: Int) {
    state.scrollTo(offset)
}
