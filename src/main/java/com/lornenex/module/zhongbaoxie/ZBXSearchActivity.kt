/*
 * Shows a search bar above a paged event list, reusing the event-list presenter and view contract.
 * Entering a query stores it on the presenter as searchName, resets the shared tabData page to 1
 * and asks the presenter to load that page with the source extra. Scrolling to the end of the list
 * increments the page and loads again. createPresenter must run before either callback, because it
 * creates the presenter and reads source from the launching intent.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBarNoTitle
import com.lornenex.sporteducation.R

/**
 * 锦标赛拟搜索活动（复用活动表）
 */
class ZBXSearchActivity : BaseDataBindComposeActivity<ZBXEventListActivityView, ZBXEventListActivityPresenter>(), ZBXEventListActivityView {
    /**
     * Page counter and item list shared by the search and load-more callbacks, which both change
     * page before calling loadPage.
     */
    val tabData = ZBXEventListActivityPresenter.TabData()
    var source:String=""
        private set
    @Composable
    override fun ContextComposeView() {
        val loadingState= remember {
            mutableStateOf(false)
        }
        Column (modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            titleBarNoTitle (centerContext = {
                searchView(
                    backgroundColor = Color.White,
                    letImg = R.drawable.icon_coach_search,
                    search = {
                        presenter.searchName = it
                        tabData.page=1
                        presenter.loadPage(tabData,source = source)
                    },)
            })
            eventList(loadingState)

        }
    }

    override fun createPresenter() {
        presenter= ZBXEventListActivityPresenter()
        // A missing source extra becomes an empty string, so loadPage never receives null.
        source=intent.getStringExtra("source")?:""
    }

    @Composable
    fun eventList(refresh:MutableState<Boolean>){
        // Pull-to-refresh is switched off and its handler is empty, so only a new search restarts
        // from page 1.
        SwipeRefresh(
            items = tabData.list,
            modifier = Modifier.fillMaxSize(),
            onRefresh = {
            },
            onLoad = {
                tabData.page++
                presenter.loadPage(tabData,source = source)
            },
            refreshEnabled = false, itemContent = { it, item ->
                Box(modifier = Modifier.padding(horizontal = 11.dp), contentAlignment = Alignment.TopStart) {
                    ZBXSshdView(item)
                }
                if (it == tabData.list.lastIndex) {
                    // Adds a 30dp gap only below the final row, for example index 9 in a 10-item
                    // list.
                    Spacer(modifier = Modifier.height(30.dp))
                }


            }
        )
    }
}
