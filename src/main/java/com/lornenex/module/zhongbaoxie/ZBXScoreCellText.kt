/*
 * Draws one header label as a 14 sp Text in the ColorExpand.CFFC90202 colour. ZBXScoreHeaderItem
 * creates it inside its scoreRowBorder content and calls it with that content's RowScope and a
 * changed value of 0.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand

class ZBXScoreCellText(private val text: String) : (@Composable() (RowScope, Composer, Int) -> Unit) {
    @Composable
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // When the composer is skipping and the changed flags match the expected pattern, the body
        // is skipped and the earlier output is kept. The return here means the trace start below
        // is never reached, so no traceEventEnd is owed.
        if (composer.skipping && (changed and 81 == 16)) {
            composer.skipToGroupEnd()
            return
        }
        // The trace section only runs while tracing is active, and it must be closed by the
        // matching traceEventEnd after the Text.
        if (isTraceInProgress()) {
            traceEventStart(
                797640283, changed, -1,
                "com.lornenex.module.zhongbaoxie.ZBXScoreActivity.scoreDataView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZBXScoreActivity.kt:612)"
            )
        }
        Text(
            text = text,
            color = ColorExpand.CFFC90202,
            fontSize = 14.sp,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
