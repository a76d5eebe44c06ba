/*
 * Builds pager page i: it looks up that page in the presenter, starts its load and shows it in a
 * lazy column that NewShiTiPageListContent fills.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * pager中的LazyColumn的实现，也就是页面list的实现
 */
internal class NewShiTiPagerContent(private val activity: NewShiTiHomeActivity) {
    @Composable
    operator fun invoke(scope: PagerScope, i: Int) {
        // The cast throws ClassCastException if the activity's presenter is of another type.
        val presenter = activity.presenter as NewShiTiHomeActivityPresenter
        val curPage = presenter.pageList[i]
        val pageData = curPage.itemData
        // The effect is keyed on curPage, so the load runs when the page is first composed and
        // runs again only for a different page object.
        LaunchedEffect(curPage) { NewShiTiLoadPageAction(activity, curPage)() }
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)) {
            NewShiTiPageListContent(curPage, pageData, activity)(this)
        }
    }
}
