package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Builds the lazy list: the follow section first, then the main list section.
 */
class ZBXScoreListContent(private val activity: ZBXScoreActivity, private val scoreDataLine: @Composable (ZBXScoreItemBean, Composer?, Int) -> Unit) : ((LazyListScope) -> Unit) {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = lazyListScope

        // A header is added only when its section has rows and the action name is not null. An
        // empty section shows nothing.
        if (!(activity.presenter as ZBXScoreActivityPresenter).followItems.isEmpty()) {
            val actionName = ((activity.presenter as ZBXScoreActivityPresenter).followActionName.value)
            if (actionName != null) {
                items.item(content = composableLambdaInstance(
                    1457372005,
                    true,
                    ZBXScoreHeaderItem(activity, actionName)
                ))
            }
        }
        // items() numbers rows from 0 for each call, so ZBXScoreDataItem indexes followItems
        // directly.
        items.items(
            count = (activity.presenter as ZBXScoreActivityPresenter).followItems.size,
            itemContent = composableLambdaInstance(
                2066801267,
                true,
                ZBXScoreDataItem(activity, scoreDataLine)
            )
        )

        if (!(activity.presenter as ZBXScoreActivityPresenter).listItems.isEmpty()) {
            val actionName = ((activity.presenter as ZBXScoreActivityPresenter).actionName.value)
            if (actionName != null) {
                // Each composable lambda key matches the trace key inside its class. The keys must
                // stay distinct from one another.
                items.item(content = composableLambdaInstance(
                    2093479260,
                    true,
                    ZBXScoreSecondHeaderItem(activity, actionName)
                ))
            }
        }
        // With count 0 no tail rows are composed, so the next page is never requested from this
        // list.
        items.items(
            count = (activity.presenter as ZBXScoreActivityPresenter).listItems.size,
            itemContent = composableLambdaInstance(
                -655519510,
                true,
                ZBXScoreTailDataItem(activity, scoreDataLine)
            )
        )
    }
}
