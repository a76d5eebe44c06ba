/*
 * Shows a screen with a title bar and a pull-to-refresh, load-more list, all fed by presenter
 * state. The presenter supplies the title, the share payload and the list items. Each refresh or
 * load first changes the presenter's page, then calls getList.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.utils.ShareUtils

class ZBXChengJiKaActivity: BaseDataBindComposeActivity<ZBXChengJiKaActivityView, ZBXChengJiKaActivityPresenter>(), ZBXChengJiKaActivityView {
    override fun createPresenter() {
        // ContextComposeView reads presenter directly, so it must be assigned before composition.
        presenter = ZBXChengJiKaActivityPresenter()
    }

    @Composable
    override fun ContextComposeView() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize()
        ) {
            // The lambda reads presenter.shareData when tapped, not when composed.
            titleBar(
                showShare = true,
                title = presenter.titleState.value,
                shareData = { ShareUtils.showShareDialog(this@ZBXChengJiKaActivity,presenter.shareData) }
            )
            // Refresh resets page to 1 and load-more increments it before getList; after two loads
            // page is 3, and a refresh returns it to 1.
            SwipeRefresh(
                items = presenter.eventProgressList,
                onRefresh = {
                    presenter.page = 1
                    presenter.getList()
                },
                onLoad = {
                    presenter.page ++
                    presenter.getList()
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 11.dp),
                itemContent = ComposableSingletonsZBXChengJiKaActivityKt.`lambda-1`
            )
        }
    }
}
