/*
 * Shows an event list in Compose inside a data-binding activity, with a title bar that has a
 * search icon, a banner on top, and either one list or a tab pager below it. The presenter
 * supplies the tag list, the per-tag list state in `tabs`, the ad list and the title.
 * `renderEventList` fetches pages through `presenter.loadPage`. One `refresh` flag, flipped by
 * pull-to-refresh, is the key that sends every composed list back to page 1. When the launching
 * intent has the extra "zg_blq_event_bf", a single list for `presenter.listTag` replaces the
 * pager.
 */
package com.lornenex.module.zhongbaoxie

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.CpScrollTopView
import com.lornenex.common.compose_view.CpTabAndPageView
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyComposeViewBinding

class ZBXEventListActivity:BaseDataBindActivity<LyComposeViewBinding, ZBXEventListActivityView, ZBXEventListActivityPresenter>(),
    ZBXEventListActivityView {
    override fun createPresenter() {
        presenter = ZBXEventListActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ly_compose_view

    override fun initViews() {
        binding.composeView.setContent {
            views()
        }
    }
    @Composable
    fun renderEventList(zbxTagData: ZBXTagData,refresh:MutableState<Boolean>){
        // Finds the list state by tag value, with a null value mapped to "". If no entry exists,
        // the function returns and this tab draws nothing.
        var list = presenter.tabs[zbxTagData.value?:""]?:return
        // Runs on first composition and again each time `refresh` flips, setting `page` to 1
        // before it reloads. For example, two pulls take the key from false to true to false, so
        // the list loads three times.
        LaunchedEffect(refresh.value){
            list.page=1
            presenter.loadPage(list,zbxTagData.value?:"")
        }
        // `onLoad` raises `page` before the request, so `page` holds the last requested page.
        // `onRefresh` here is empty because reloading comes from the outer scroll view's flag.
        SwipeRefresh(
            items = list.list, modifier = Modifier.fillMaxSize(),
            onRefresh = {},
            onLoad = {
                list.page++
                presenter.loadPage(list,zbxTagData.value?:"")
            }){ index,item->
            Box(modifier = Modifier.padding(horizontal = 11.dp), contentAlignment = Alignment.TopStart){
                ZBXSshdView(item)
            }
            // Adds bottom space only after the last item.
            if (index==list.list.lastIndex){
                Spacer(modifier = Modifier.height(30.dp))
            }

        }

    }
    @Composable
    fun views(){
        var refresh = remember { mutableStateOf(false) }
        // The page count is read from `presenter.tagList` when the pager asks, so it follows the
        // current tag list size.
        val pageState = rememberPagerState {
            presenter.tagList.size
        }
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            titleBar(title= presenter.titleState.value ?:"", rigContext = {
                Image(painter = painterResource(id = R.drawable.ic_newhome_search), contentDescription = null, modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.BottomStart)
                    .clickable { val intent = Intent(this@ZBXEventListActivity, ZBXSearchActivity::class.java)
                        // In single-list mode the search source is "3". Otherwise it is the
                        // current tab's tag value, so on page 2 it is `tagList[2].value`.
                        if (this@ZBXEventListActivity.intent.hasExtra("zg_blq_event_bf")){
                            intent.putExtra("source","3")

                        }else{
                            intent.putExtra("source", presenter.tagList[pageState.currentPage].value?:"")
                        }

                        startActivityForResult(intent, 1000)
                    })

            })
            CpScrollTopView(onRefresh = {
                // Toggle so that every pull re-triggers the LaunchedEffect keyed on this state
                refresh.value=!refresh.value
            }, top = {
                loopBanner(presenter.adList, horizontalDp = 0.dp, spacerHeigth = 0, phoneH = 110, padH = 130, roundDp = 0.dp)
            }){
                Spacer(modifier = Modifier.height(16.dp))
                // Uses the same extra check as the search button, so the layout and the search
                // source always agree.
                if (this@ZBXEventListActivity.intent.hasExtra("zg_blq_event_bf")){

                    renderEventList(presenter.listTag,refresh)
                }else{
                    CpTabAndPageView(
                        tabCount = presenter.tagList.size,
                        getTag = { presenter.tagList[it].name?:"" },
                        pageState = pageState) {
                        // Every page gets the same `refresh` state, so one pull reloads each page
                        // that is composed at that moment.
                        renderEventList(presenter.tagList[it],refresh)
                    }
                }

            }
        }
    }
}
