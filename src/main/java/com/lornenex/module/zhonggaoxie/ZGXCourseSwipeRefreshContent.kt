/*
 * Binds pull-to-refresh and load-more for one page of courses. Refresh is bound to
 * ZGXCourseMoreEmptyClick. Load-more goes to ZGXCourseMoreLoadNext for curPage and falls back to
 * ZGXCourseMoreEmptyClick when activity is null.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lornenex.common.compose_view.SwipeRefresh

/**
 * Wraps the courses of pages[index] in pull-to-refresh with load-more; each row is drawn by
 * ZGXCourseItemContent.
 */
class ZGXCourseSwipeRefreshContent(
    private var activity: ZGXCourseMoreActivity? = null,
    private var index: Int,
    private var curPage: ZGXCourseMoreActivityPresenter.pageDatas
) {

    @Composable
    fun invoke(boxScope: BoxScope) {
        // One item renderer is built per composition and shared by all rows.
        val itemContent = ZGXCourseItemContent(activity)
        // The list shown is read from the presenter's pages at index, not from curPage, which only
        // load-more receives.
        SwipeRefresh(
            items = (activity?.presenter as ZGXCourseMoreActivityPresenter).pages[index].courses,
            onRefresh = ZGXCourseMoreEmptyClick,
            onLoad = activity?.let { ZGXCourseMoreLoadNext(curPage, it) } ?: ZGXCourseMoreEmptyClick,
            modifier = Modifier.fillMaxWidth(),
            key = ZGXCourseMoreItemKey,
            topView = ZGXCourseMoreLazyListContent,
        ) { itemIndex, bean ->
            itemContent.invoke(this, itemIndex, bean)
        }
    }
}
