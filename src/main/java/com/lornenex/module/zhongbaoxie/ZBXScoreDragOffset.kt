package com.lornenex.module.zhongbaoxie

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.roundToInt

/**
 * Adds each drag step to the activity's offsetX/offsetY. The offset has no bounds.
 */
class ZBXScoreDragOffset(private val activity: ZBXScoreActivity) :
    (PointerInputChange, Offset) -> Unit {
    private var restX = 0f
    private var restY = 0f

    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset,
    ) {
        // The fraction left after rounding is carried into the next step, so a slow drag of
        // 0.4 px per event still moves.
        val totalX = restX + dragAmount.x
        val totalY = restY + dragAmount.y
        val stepX = totalX.roundToInt()
        val stepY = totalY.roundToInt()
        restX = totalX - stepX
        restY = totalY - stepY
        val x = activity.offsetX.intValue + stepX
        val y = activity.offsetY.intValue + stepY
        activity.offsetX.intValue = x
        activity.offsetY.intValue = y
        // Consuming the change keeps parent gesture handlers from acting on the same drag.
        change.consume()
    }
}
