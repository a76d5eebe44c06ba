/*
 * Runs a four-tab sign-up screen in Compose on top of a presenter that owns every list, the filter
 * key, the title and the search text. The screen reads them during composition. initViews sets the
 * Compose content and then asks for a fresh load of all four lists. A single PagerState is created
 * in views and shared by the tab header, the pager, the pull-to-refresh handler and the share
 * action, so the visible page decides which list is reloaded and what gets shared. A search stores
 * its text on the presenter and reloads all four lists.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpScrollTopView
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.gbtp.views.LoadMoreAndRefresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity is also the view interface the presenter calls back into. onSignUpSuccess is the
 * callback it implements.
 */
class NewShaoNianBaoMing : BaseDataBindActivity<AcComposeViewBinding, NewShaoNianBaoMingView, NewShaoNianBaoMingPresenter>(),
    NewShaoNianBaoMingView {
    @Composable
    private fun pageTitle(state: PagerState) {
        // The scope is remembered with the composition because scrollToPage is a suspend function
        // and the click handler is not a coroutine.
        val scope = rememberCoroutineScope()
        Spacer(modifier = Modifier.height(15.dp))
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically) {
            // The indices 0–3 must match the page order in views. Page 1 shows activities
            // (loadHuoDong) and page 2 shows training (loadPeixun), so the tab order is not the
            // order the loads are called in initViews.
            titleItem(state,scope,"等级测评",0)
            titleItem(state,scope,"赛事活动",1)
            titleItem(state,scope,"培训报名",2)
            titleItem(state,scope,"青少训练营",3)
        }
    }

    @Composable
    private fun titleItem(state:PagerState,scope:CoroutineScope,title:String,index:Int) {
        // Reading state.currentPage here makes each tab recompose when the page changes, whether
        // by a tap or by a swipe.
        val selected =  state.currentPage == index
            Column(modifier = Modifier.noRippleClickable {
                scope.launch {
                    // scrollToPage jumps to the page without an animation.
                    state.scrollToPage(index)
                }
            },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the selected tab draws the 3dp bar below its text, so unselected tabs get
                // an extra 5dp spacer above it. A selected tab is text plus 8dp, and an unselected
                // one is text plus 10dp. The row centres them vertically.
                if (!selected) Spacer(modifier = Modifier.height(5.dp))
                Text(title,
                    color = if (selected) ColorExpand.CFFC61F3B  else ColorExpand.CFF999999,
                    fontSize = 17.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                // This repeats the selected check, so the bar appears only under the current
                // page's title.
                if (index == state.currentPage) Box(modifier = Modifier
                    .height(3.dp)
                    .width(32.dp)
                    .background(ColorExpand.CFFC61F3B, shape = RoundedCornerShape(2.dp))
                    .align(Alignment.CenterHorizontally)
                )
            }

    }

    override fun createPresenter() {
        // initViews and every composable here dereference presenter, so this assignment has to
        // happen before they run.
        presenter = NewShaoNianBaoMingPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_compose_view

    override fun initViews() {
        // The content is set before the loads start. Each composable reads the presenter's lists
        // and state values directly, so results that arrive later show up through recomposition.
        binding.composeView.setContent { views() }
        // Each list starts with the same true argument that the refresh handlers pass.
        presenter.loadDengji(true)
        presenter.loadPeixun(true)
        presenter.loadHuoDong(true)
        presenter.loadXiaLingYing(true)
    }

    override fun onSignUpSuccess() {
        // The dialog is built from whatever presenter.share holds when sign-up succeeds.
        ShareUtils.showShareDialog(activity,presenter.share)
    }

    @Composable
    fun gradingSection() {
        // The grading tab adds a filter row of choices above its list. The filter is kept in
        // presenter.kdType.
        Column(modifier = Modifier
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // With no choices loaded, the filter row is left out entirely and only the list shows.
            if (presenter.xuanZeManyList.isNotEmpty())
            Row(modifier = Modifier
                .padding(vertical = 10.dp)
                .border(1.dp, ColorExpand.CFFC61F3B, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A choice is highlighted when its key equals kdType.value. The same comparison
                // sets both the background and the text colour.
                presenter.xuanZeManyList.forEach { bean ->
                    Text(text = bean.name?:"",
                        modifier = Modifier
                            .defaultMinSize(minWidth = 70.dp)
                            .background(if (presenter.kdType.value == bean.key) ColorExpand.CFFC61F3B else Color.Transparent)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .noRippleClickable {
                                // kdType is written before loadDengji is called. A null key is
                                // stored as an empty string.
                                presenter.kdType.value = bean.key?:""
                                presenter.loadDengji(true)
                            },
                        color = if (presenter.kdType.value == bean.key) Color.White  else  ColorExpand.C231618,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Refresh calls loadDengji(true), and load-more calls it with no argument.
            LoadMoreAndRefresh(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp, vertical = 0.dp),
                onReload = { presenter.loadDengji(true) },
                onLoadMore = { presenter.loadDengji() }) {
                // When the list is empty, a single searchItem row is shown in place of the items.
                items(presenter.baoMingList.size) { index ->
                    baomingItem(presenter.baoMingList[index])
                }
                if (presenter.baoMingList.isEmpty()) item { searchItem() }
            }
        }
    }

    @Composable
    fun activitySection() {
        // The activities tab has the same 15dp side padding as the grading list. The training and
        // camp tabs below pass no modifier.
        LoadMoreAndRefresh(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp, vertical = 0.dp),
            onReload = { presenter.loadHuoDong(true) },
            onLoadMore = { presenter.loadHuoDong() }) {
            items(presenter.huoDongList.size) { index ->
                saiShiHuoDong(presenter.huoDongList[index])
            }
            if (presenter.huoDongList.isEmpty()) item { searchItem() }
        }
    }

    @Composable
    fun trainingSection() {
        // Refresh and load-more follow the same pattern as the other tabs, using the peiXun list
        // and loader.
        LoadMoreAndRefresh(onReload = { presenter.loadPeixun(true) },
            onLoadMore = { presenter.loadPeixun() }) {
            items(presenter.peiXunList.size) { index ->
                peixunBaoMingItem(presenter.peiXunList[index])
            }
            if (presenter.peiXunList.isEmpty()) item { searchItem() }
        }
    }

    @Composable
    fun summerCampSection() {
        // The camp tab follows the same pattern, using the xiaLingYing list and loader.
        LoadMoreAndRefresh(onReload = { presenter.loadXiaLingYing(true) },
            onLoadMore = { presenter.loadXiaLingYing() }) {
            items(presenter.xiaLingYingList.size) { index ->
                xiaLingyingItem(presenter.xiaLingYingList[index])
            }
            if (presenter.xiaLingYingList.isEmpty()) item { searchItem() }
        }
    }

    @Composable
    fun views() {
        // The pager starts on page 0 and has a fixed count of 4, one page for each titleItem
        // index.
        val state = rememberPagerState(0) { 4 }

        Column(
            modifier = Modifier.fillMaxSize().background(ColorExpand.CFFF9F9F9),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The share action passes the current page to loadShare, so what is shared follows the
            // visible tab.
            titleBar(
                showShare = true,
                title = presenter.title.value,
                shareData = {
                    presenter.loadShare(state.currentPage)
                }
            )

            Surface(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp)
                    .clip(RoundedCornerShape(8.dp)),
                elevation = 5.dp
            ) {
                // paddingH is 0 because the surrounding Surface already applies 15dp of horizontal
                // padding.
                searchView(
                    rounded = 10.dp,
                    paddingH = 0,
                    backgroundColor = Color.White,
                    search = {
                        presenter.searchContent = it
                        presenter.loadDengji(true)
                        presenter.loadPeixun(true)
                        presenter.loadHuoDong(true)
                        presenter.loadXiaLingYing(true)
                    }
                )
            }
            // Pull-to-refresh reloads only the visible tab, using the same index-to-loader mapping
            // as the pager pages.
            CpScrollTopView(
                onRefresh = {
                    if (state.currentPage == 0) presenter.loadDengji(true)
                    if (state.currentPage == 1) presenter.loadHuoDong(true)
                    if (state.currentPage == 2) presenter.loadPeixun(true)
                    if (state.currentPage == 3) presenter.loadXiaLingYing(true)
                },
                top = {
                    if (presenter.topAds.isNotEmpty()) loopBanner(list = presenter.topAds)
                },
                content = {
                    pageTitle(state)
                    HorizontalPager(
                        state = state,
                        modifier = Modifier.fillMaxSize()
                    ) { page ->
                        if (page == 0) gradingSection()
                        // These are independent ifs, but each page index from 0 to 3 matches
                        // exactly one of them, so every page composes a single section.
                        if (page == 1) activitySection()
                        if (page == 2) trainingSection()
                        if (page == 3) summerCampSection()
                    }
                }
            )

        }
    }


}
