package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lornenex.common.compose_view.SwipeRefresh

/**
 * Wraps the courses of pages[index] in pull-to-refresh, with the header, footer, item and empty
 * renderers.
 */
class ZGXCourseSwipeRefreshContent(
    private var activity: ZGXCourseMoreActivity? = null,
    private var index: Int,
    private var curPage: ZGXCourseMoreActivityPresenter.pageDatas
) : BoxItemContent {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        SwipeRefresh(
            list = (activity?.presenter as ZGXCourseMoreActivityPresenter).pages[index].courses,
            modifier = Modifier.fillMaxWidth(),
            headAction = ZGXCourseRefreshFirst(),
            headFunc = ZGXCourseRefreshAction(curPage, activity),
            footContent = ZGXCourseRefreshSecond(),
            ItemContent = ZGXCourseItemContent(activity),
            emptyContent = ZGXCourseRefreshThird(),
            )
    }
}
