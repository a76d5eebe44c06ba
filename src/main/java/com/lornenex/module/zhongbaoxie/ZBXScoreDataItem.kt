/*
 * Composes one row of the first ("follow") section of the score list. ZBXScoreListContent
 * registers it once per followItems entry with the row index. It then looks up that entry on the
 * activity's presenter and hands it to the shared scoreDataLine composable, which draws the row.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ZBXScoreDataItem(
    private val activity: ZBXScoreActivity,
    private val scoreDataLine: @Composable (ZBXScoreItemBean, Composer?, Int) -> Unit,
) : (@Composable() (LazyItemScope, Int, Composer, Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // The index flags are filled in only when the caller passed none for them.
        // composer.changed(index) then picks 32 or 16, depending on whether the index differs from
        // the value remembered for this slot. That lets the skip check below react to a new index.
        if (dirty and 112 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 32 else 16
        }
        // With the index folded into dirty, the whole row is skipped only if the composer is
        // skipping and dirty matches the expected pattern.
        if (composer.skipping && (dirty and 721 == 144)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2066801267,
                    dirty,
                    -1,
                    "com.lornenex.module.zhongbaoxie.ZBXScoreActivity.scoreDataView.<anonymous>.<anonymous>.<anonymous> (ZBXScoreActivity.kt:618)"
                )
            }

            // The presenter must be a ZBXScoreActivityPresenter or the cast throws. The index must
            // still be inside followItems, since it was counted from followItems.size when the
            // list was built.
            val scoreItem = (activity.presenter as ZBXScoreActivityPresenter)
                .followItems.get(index) as ZBXScoreItemBean
            scoreDataLine(scoreItem, composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
