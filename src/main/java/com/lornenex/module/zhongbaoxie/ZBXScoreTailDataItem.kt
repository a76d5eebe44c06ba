/*
 * Composes one row of the second section of the score list, drawing listItems[index] through the
 * shared scoreDataLine. When the row being drawn is the last one in listItems, it advances the
 * presenter's page and calls getList. That makes the list load more as the user scrolls to its
 * end. The change tracking on the index matches ZBXScoreDataItem.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class ZBXScoreTailDataItem(
    private val activity: ZBXScoreActivity,
    private val scoreDataLine: @Composable (ZBXScoreItemBean, Composer?, Int) -> Unit,
) : (@Composable() (LazyItemScope, Int, Composer, Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // The index flags are added only when none were passed in, so a new index makes the row
        // recompose instead of being skipped.
        if (dirty and 112 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 32 else 16
        }
        if (composer.skipping && (dirty and 721 == 144)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -655519510,
                    dirty,
                    -1,
                    "com.lornenex.module.zhongbaoxie.ZBXScoreActivity.scoreDataView.<anonymous>.<anonymous>.<anonymous> (ZBXScoreActivity.kt:631)"
                )
            }

            // The presenter must be a ZBXScoreActivityPresenter, and index must lie within
            // listItems, whose size set the row count.
            val scoreItem = (activity.presenter as ZBXScoreActivityPresenter)
                .listItems.get(index) as ZBXScoreItemBean
            scoreDataLine(scoreItem, composer, 8)

            // Load the next page once the last item is shown
            if (index == (activity.presenter as ZBXScoreActivityPresenter).listItems.lastIndex) {
                // This block runs each time the last row's body executes, but not when it is
                // skipped, and each run advances page by one. For example, with 20 list items,
                // drawing index 19 raises page from 1 to 2 and calls getList.
                with(activity.presenter as ZBXScoreActivityPresenter) {
                    page += 1
                    getList()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
