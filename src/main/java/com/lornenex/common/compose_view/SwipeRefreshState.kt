package com.lornenex.common.compose_view

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

/**
 * State of the pull header of [SwipeRefresh], [SwipeRefreshGrid] and [SwipeRefreshBox]: how far the
 * content is pulled ([position], in pixels) and whether a refresh runs. Made by
 * [rememberSwipeRefreshState]; [onPull] and [onRelease] take the gesture from Modifier.swipeRefresh.
 * [reLoadPre], when given, turns true when a refresh starts and false when it ends or a new pull begins.
 */
class SwipeRefreshState internal constructor(
    private val scope: CoroutineScope,
    private val onRefresh: State<() -> Unit>,
    refreshingOffset: Float,
    refreshTriggerDistance: Float
) {
    var reLoadPre: MutableState<Boolean>? = null

    /** Pulled distance over the trigger distance: 1 means far enough to refresh on release. */
    val progress get() = adjustedDistancePulled / threshold

    /** Offset of the content in pixels. */
    val position get() = _position

    var isRefreshing: Boolean
        get() = _refreshing
        set(value) {
            if (_refreshing != value) {
                _refreshing = value
                reLoadPre?.value = value
                distancePulled = 0f
                animateIndicatorTo(if (value) refreshingOffset else 0f)
            }
        }

    private val threshold = refreshTriggerDistance
    private val refreshingOffset = refreshingOffset
    private val adjustedDistancePulled by derivedStateOf { distancePulled * DRAG_MULTIPLIER }
    private var _refreshing by mutableStateOf(false)
    private var _position by mutableFloatStateOf(0f)
    private var distancePulled by mutableFloatStateOf(0f)
    private val mutatorMutex = MutatorMutex()

    fun onPull(pullDelta: Float): Float {
        if (_refreshing) return 0f
        // A new pull after a finished refresh shows the pull hints again.
        if (distancePulled == 0f && pullDelta > 0f) reLoadPre?.value = false
        val newOffset = (distancePulled + pullDelta).coerceAtLeast(0f)
        val dragConsumed = newOffset - distancePulled
        distancePulled = newOffset
        _position = calculateIndicatorPosition()
        return dragConsumed
    }

    fun onRelease(velocity: Float): Float {
        if (_refreshing) return 0f
        if (adjustedDistancePulled > threshold) {
            reLoadPre?.value = true
            onRefresh.value()
        }
        animateIndicatorTo(0f)
        val consumed = when {
            distancePulled == 0f -> 0f
            velocity < 0f -> 0f
            else -> velocity
        }
        distancePulled = 0f
        return consumed
    }

    private fun animateIndicatorTo(offset: Float) = scope.launch {
        mutatorMutex.mutate {
            animate(initialValue = _position, targetValue = offset) { value, _ ->
                _position = value
            }
        }
    }

    private fun calculateIndicatorPosition(): Float = when {
        adjustedDistancePulled <= threshold -> adjustedDistancePulled
        else -> {
            // Past the trigger the pull meets growing resistance, up to twice the trigger beyond it.
            val overshootPercent = abs(progress) - 1.0f
            val linearTension = overshootPercent.coerceIn(0f, 2f)
            val tensionPercent = linearTension - linearTension.pow(2) / 4
            threshold + threshold * tensionPercent
        }
    }

    private companion object {
        const val DRAG_MULTIPLIER = 0.5f
    }
}
