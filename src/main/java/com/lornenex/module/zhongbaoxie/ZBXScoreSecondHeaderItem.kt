/*
 * Composes the header row above the second section of the score list, showing the presenter's
 * actionName. The text is drawn by ZBXScoreSecondCellText inside the activity's scoreRowBorder.
 * ZBXScoreListContent adds it only when listItems is non-empty and actionName is not null.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ZBXScoreSecondHeaderItem(private val activity: ZBXScoreActivity, private val text: String) :
    (@Composable() (LazyItemScope, Composer, Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The header is skipped when the composer is skipping and the changed flags match.
        // Otherwise it is traced and redrawn.
        if (composer.skipping && (changed and 81 == 16)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2093479260,
                    changed,
                    -1,
                    "com.lornenex.module.zhongbaoxie.ZBXScoreActivity.scoreDataView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZBXScoreActivity.kt:624)"
                )
            }
            // The lambda's receiver is passed through as the RowScope argument that
            // ZBXScoreSecondCellText expects.
            activity.scoreRowBorder(
                content = { ZBXScoreSecondCellText(text)(this, currentComposer, 0) }
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
