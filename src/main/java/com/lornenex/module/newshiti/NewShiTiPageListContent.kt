/*
 * Fills a page's lazy column with a header item first. After it comes either one empty-state item
 * when curPage.list is empty, or one item per entry drawn by NewShiTiHomeActivityItemRenderer.
 */
package com.lornenex.module.newshiti

import com.lornenex.common.compose_view.nullView

import androidx.compose.foundation.lazy.LazyListScope

/**
 * list页面的内容布局，有头布局，item样式布局
 */
internal class NewShiTiPageListContent(
    private val curPage: NewShiTiHomeActivityPresenter.PageDataBean,
    private val pageData: NewShiTiMiddleKmTwoDataBean,
    private val activity: NewShiTiHomeActivity,
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            NewShiTiItemContent(pageData = pageData, activity = activity, curPage = curPage)
        }
        // The header item is always added, so an empty page still shows it above the empty-state
        // view.
        if (curPage.list.isEmpty()) {
            lazyColumn.item {
                nullView()
            }
        } else {
            val list = curPage.list
            //列表数据的布局样式
            lazyColumn.items(
                count = list.size,
                contentType = NewShiTiItemKeys(list)
            ) { index ->
                NewShiTiHomeActivityItemRenderer(list, curPage, activity).renderItem(this, index)
            }
        }
    }
}
