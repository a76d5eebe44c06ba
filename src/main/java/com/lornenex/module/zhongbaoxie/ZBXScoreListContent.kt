/*
 * Builds the score LazyColumn content from two presenter lists, in a fixed order. First come the
 * follow header and the follow rows, then the second header and the list rows. Each header appears
 * only when its list is non-empty and its action name is not null. The rows of both sections are
 * drawn by the same scoreDataLine. Only the second section's rows trigger loading of further
 * pages.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ZBXScoreListContent(private val activity: ZBXScoreActivity, private val scoreDataLine: @Composable (ZBXScoreItemBean, Composer?, Int) -> Unit) : ((LazyListScope) -> Unit) {
    override fun invoke(lazyListScope: LazyListScope) {
        // Example: followItems has 3 entries and followActionName is null, while listItems has 5
        // and actionName is "A". That yields 3 follow rows, then header "A", then 5 tail rows, for
        // 9 entries in total.
        if (!(activity.presenter as ZBXScoreActivityPresenter).followItems.isEmpty()) {
            val actionName = ((activity.presenter as ZBXScoreActivityPresenter).followActionName.value)
            if (actionName != null) {
                lazyListScope.item { ZBXScoreHeaderItem(activity, actionName)(this, currentComposer, 0) }
            }
        }
        // The row count is read now. Each row later reads followItems by index when it is
        // composed.
        lazyListScope.items(
            count = (activity.presenter as ZBXScoreActivityPresenter).followItems.size,
            itemContent = { index -> ZBXScoreDataItem(activity, scoreDataLine)(this, index, currentComposer, 0) }
        )

        // The second header depends on listItems and actionName, not on the follow values checked
        // above.
        if (!(activity.presenter as ZBXScoreActivityPresenter).listItems.isEmpty()) {
            val actionName = ((activity.presenter as ZBXScoreActivityPresenter).actionName.value)
            if (actionName != null) {
                lazyListScope.item { ZBXScoreSecondHeaderItem(activity, actionName)(this, currentComposer, 0) }
            }
        }
        // ZBXScoreTailDataItem reads listItems[index] and starts the next page load when it draws
        // the last row.
        lazyListScope.items(
            count = (activity.presenter as ZBXScoreActivityPresenter).listItems.size,
            itemContent = { index -> ZBXScoreTailDataItem(activity, scoreDataLine)(this, index, currentComposer, 0) }
        )
    }
}
