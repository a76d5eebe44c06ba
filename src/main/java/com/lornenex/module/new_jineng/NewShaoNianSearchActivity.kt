/*
 * A Compose search screen hosted in a data-binding activity, with all state read from and written
 * to the presenter. initViews sets the starting filters, including one taken from the intent, and
 * asks for the first page before the content is set. A filter bar offers three pickers, and the
 * search field sets a keyword; each choice is passed to a presenter setter. The list shows a
 * banner, a filter bar pinned to the top, an empty placeholder when there are no tags, and then
 * rows of up to three tags.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ExperimentalFoundationApi
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.bottomSelectDialog
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBarNoTitle
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.gbtp.views.LoadMoreAndRefresh

class NewShaoNianSearchActivity :
    BaseDataBindActivity<AcComposeViewBinding, NewShaoNianSearchActivityView, NewShaoNianSearchActivityPresenter>(),
    NewShaoNianSearchActivityView {
    override fun createPresenter() {
        // Every other method reads this field, and initViews calls it at once, so it must be
        // assigned before initViews runs.
        presenter = NewShaoNianSearchActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_compose_view

    override fun initViews() {
        presenter.loadTopData()
        // When the "item" extra is missing, this falls back to an empty string, so the sport
        // filter starts with an empty label.
        val item = intent.getStringExtra("item") ?: ""
        // The flag and the sport item are set before the first loadUsers call, so that first load
        // already uses them.
        presenter.isGradeSearch = true
        // The same string is used for both fields of the SelectBean.
        presenter.sportItem.value = SelectBean(item, item)
        // Passes true, the same argument used by pull-to-refresh and a new keyword, while
        // load-more calls loadUsers with no argument.
        presenter.loadUsers(true)
        // Content is set last, so the first composition reads the presenter state prepared above.
        binding.composeView.setContent {
            views()
        }
    }

    @Composable
    private fun search() {
        // The context is read here during composition because the click lambdas below run outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // Draws a 15dp grey strip above the white filter bar.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(15.dp)
            .background(ColorExpand.CFFF9F9F9))
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(Color.White), horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = Modifier
                .noRippleClickable {
                    showSelectLevel(context, this@NewShaoNianSearchActivity)
                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // A null name shows as a blank label rather than failing.
                Text(text = presenter.skillLevel.value.name ?: "", color = ColorExpand.C231618, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.5.dp))
                Image(painter = painterResource(id = R.drawable.ic_medo_down_min), contentDescription = null)
            }
            Row(modifier = Modifier
                .noRippleClickable {
                    showSelectItem(context, this@NewShaoNianSearchActivity)
                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The sport item label uses a different color from the level and grade labels.
                Text(text = presenter.sportItem.value.name ?: "", color = ColorExpand.CFFC61F3B, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.5.dp))
                Image(painter = painterResource(id = R.drawable.ic_medo_down_min), contentDescription = null)
            }
            Row(modifier = Modifier
                .noRippleClickable {
                    showSelectAge(context, this@NewShaoNianSearchActivity)
                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(text = presenter.grade.value.name ?: "", color = ColorExpand.C231618, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.5.dp))
                Image(painter = painterResource(id = R.drawable.ic_medo_down_min), contentDescription = null)
            }
        }
    }


    /**
     * Reads search_data_3 from rspState when clicked, so it uses the latest response. Only the
     * first picker index is passed on; option2 is ignored.
     */
    private fun showSelectAge(context: Context, activity: NewShaoNianSearchActivity) {
        context.showOptionsPicker(activity.presenter.rspState.value.search_data_3, suc = { option1, option2 ->
            activity.presenter.setGrade(option1)
        })
    }

    /**
     * Opens a bottom dialog titled "项目" over search_data_2 and passes the chosen entry straight to
     * setSportItem.
     */
    private fun showSelectItem(context: Context, activity: NewShaoNianSearchActivity) {
        context.bottomSelectDialog(activity.presenter.rspState.value.search_data_2, titleText = "项目") {
            activity.presenter.setSportItem(it)
        }
    }

    /**
     * Works like showSelectAge but reads search_data_1 and sets the skill level instead.
     */
    private fun showSelectLevel(context: Context, activity: NewShaoNianSearchActivity) {
        context.showOptionsPicker(activity.presenter.rspState.value.search_data_1, suc = { option1, option2 ->
            activity.presenter.setSkillLevel(option1)
        })
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun views() {

        Column(modifier = Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
            titleBarNoTitle(true, {
                // A new keyword reloads from the first page with true, so any results already
                // paged in are not extended.
                searchView(paddingH = 0, backgroundColor = Color.White, search = {
                    presenter.setKeyword(it)
                    presenter.loadUsers(true)
                })
            }, shareData = {
                ShareUtils.showShareDialog(activity, presenter.shareData)
            })
            // Pull-to-refresh reloads with true, and reaching the end calls loadUsers with no
            // argument to fetch more.
            LoadMoreAndRefresh (onReload = {presenter.loadUsers(true)}, onLoadMore = {presenter.loadUsers()} ) {
                item {
                    loopBanner(presenter.adList)
                }
                // The filter bar and its 15dp spacer are pinned together, so the pickers stay
                // reachable while the results scroll.
                stickyHeader {
                    search()
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // The placeholder is added only when tagList is empty; the banner and filter bar
                // are still shown above it.
                if(presenter.tagList.isEmpty()){
                    item{
                        searchItem()
                    }
                }
                // three tags per row
                val list = presenter.tagList.chunked(3)
                // Items are counted by rows, not tags, so each index selects one chunk.
                items(list.size) {
                    userItems(list[it])
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }

    }
}

/**
 * The row shown in place of the result list when the search found nobody.
 */
@Composable
fun searchItem() {
    // A full-width centered column with 40dp of vertical padding places the empty-state image and
    // text in the middle of the list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_zgx_null),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = "暂无数据", fontSize = 14.sp, color = ColorExpand.CFF999999)
    }
}
