package com.lornenex.module.zhongbaoxie

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.roundToInt

/**
 * Adds each drag step to the activity's offsetX/offsetY. The offset has no bounds.
 */
class ZBXScoreDragOffset(private val activity: ZBXScoreActivity) :
    (PointerInputChange, Offset) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset,
    ) {
        // Each step is rounded on its own, so fractions are lost. A slow drag of 0.4 px per event
        // adds 0 every time.
        val x = activity.offsetX.intValue + dragAmount.x.roundToInt()
        val y = activity.offsetY.intValue + dragAmount.y.roundToInt()
        activity.offsetX.intValue = x
        activity.offsetY.intValue = y
        // Consuming the change keeps parent gesture handlers from acting on the same drag.
        change.consume()
    }
}
