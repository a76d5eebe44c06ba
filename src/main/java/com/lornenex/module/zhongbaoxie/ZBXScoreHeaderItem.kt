/*
 * Composes the header row above the follow section, showing the follow action name. The text is
 * drawn by ZBXScoreCellText, placed inside the activity's scoreRowBorder wrapper.
 * ZBXScoreListContent creates it only when followItems is non-empty and followActionName has a
 * value.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ZBXScoreHeaderItem(private val activity: ZBXScoreActivity, private val text: String) :
    (@Composable() (LazyItemScope, Composer, Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The row is skipped when the composer is skipping and the changed flags match. Otherwise
        // it is traced and rebuilt.
        if (composer.skipping && (changed and 81 == 16)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1457372005,
                    changed,
                    -1,
                    "com.lornenex.module.zhongbaoxie.ZBXScoreActivity.scoreDataView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZBXScoreActivity.kt:611)"
                )
            }
            // The content lambda's receiver is passed on as the RowScope argument of
            // ZBXScoreCellText, so scoreRowBorder must supply a RowScope to it.
            activity.scoreRowBorder(
                content = { ZBXScoreCellText(text)(this, currentComposer, 0) }
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
