/*
 * Shows a searchable, pageable list of formula items in a Compose screen, with the presenter
 * holding the title, share data, query text and loaded list. initViews sets the Compose content
 * (title bar, search box, list) and then starts the first load with loadGongshi(true). Searching,
 * pull-to-reload and load-more all go back through loadGongshi: the first two pass true, while
 * load-more calls it with no argument.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.module.new_jineng.bean.gongshiItem
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.gbtp.views.LoadMoreAndRefresh

class NewJiNengSearchGongShiActivity :
    BaseDataBindActivity<AcComposeViewBinding, NewJiNengSearchGongShiActivityView, NewJiNengSearchGongShiActivityPresenter>(),
    NewJiNengSearchGongShiActivityView {
    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    override fun createPresenter() {
        this.presenter = NewJiNengSearchGongShiActivityPresenter()
    }

    override fun initViews() {
        binding.composeView.setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF9F9F9)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                titleBar(
                    showShare = true,
                    title = presenter.titleState.value,
                    shareData = {
                        ShareUtils.showShareDialog(activity, presenter.shareBean)
                    }
                )
                views()
            }
        }
        // The first load starts after setContent; the composed UI reads the presenter's fields
        // rather than receiving data directly.
        presenter.loadGongshi(true)
    }

    @Composable
    fun views() {
        searchView(paddingH = 10, backgroundColor = Color.White) {
            // loadGongshi takes no query argument, so the search text must be stored on the
            // presenter before the reload reads it.
            presenter.text = it
            presenter.loadGongshi(true)
        }
        Spacer(modifier = Modifier.height(5.dp))
        LoadMoreAndRefresh(
            onReload = {
                presenter.loadGongshi(true)
            },
            onLoadMore = {
                presenter.loadGongshi()
            }
        ) {
            // Each entry in tagList becomes one row, placed after a 10dp gap.
            items(presenter.tagList.size) {
                Spacer(modifier = Modifier.height(10.dp))
                gongshiItem(data = presenter.tagList[it])
            }
        }
    }
}
