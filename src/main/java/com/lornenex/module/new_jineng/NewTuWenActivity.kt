/*
 * Shows a searchable, pageable list of HomeTagBoBaoBean entries in Jetpack Compose, fed by the
 * activity's presenter. initViews installs the Compose tree and then asks for the first refresh
 * load. The composables read the presenter's title, share, adTopList and listData while they build
 * the screen. Search, reload and load-more all call presenter.loadList again, and a search first
 * stores its text in presenter.bobao_name. Tapping an entry passes its action fields to
 * actionLink.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.compose_view.paddingGroup
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.module.new_jineng.bean.HomeTagBoBaoBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.gbtp.views.LoadMoreAndRefresh

class NewTuWenActivity :
    BaseDataBindActivity<AcComposeViewBinding, NewTuWenActivityView, NewTuWenActivityPresenter>(),
    NewTuWenActivityView {
    /**
     * The presenter must be assigned here because initViews and every composable lambda below use
     * it directly.
     */
    override fun createPresenter() {
        presenter = NewTuWenActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    override fun initViews() {
        // The content is set before loading starts, so the screen is built even while the first
        // load is still running.
        binding.composeView.setContent {
            views()
        }
        // Passing true marks this as a refresh load rather than a load-more.
        presenter.loadList(true)
    }

    /**
     * Draws one fixed 75dp-high row: a logo card on the left, and a text column on the right with
     * the name on top and the type and time on the bottom.
     */
    @Composable
    fun bobaoItem(data: HomeTagBoBaoBean) {
        paddingGroup {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(75.dp)
                    .noRippleClickable {
                        actionLink(
                            data.action, data.action_id, data.action_text
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A 70dp rounded card fits inside the 75dp row, and the image is inset 5dp within
                // it. If loading fails, the zhan_course_new mipmap is shown instead.
                Surface(modifier = Modifier.size(70.dp), shape = RoundedCornerShape(8.dp), elevation = 0.5.dp) {
                    coil.compose.AsyncImage(
                        modifier = Modifier
                        .padding(5.dp)
                        .fillMaxSize(),
                        model = data.bobao_logo,
                        error = painterResource(id = R.mipmap.zhan_course_new),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.width(11.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = "${data.bobao_name}", color = ColorExpand.C231618, fontSize = 15.sp)
                    // This weighted spacer takes up the rest of the 75dp height, which keeps the
                    // name at the top and pushes the type/time row to the bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The watch icon and the red type label appear only when bobao_type_name
                        // is non-null. Otherwise the row holds just the time.
                        data.bobao_type_name?.let {
                            Image(
                                painter = painterResource(id = R.drawable.ic_shaonian_guankan),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(9.dp)
                                    .height(13.dp)
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = "${data.bobao_type_name}",
                                color = ColorExpand.CFFC61F3B,
                                fontSize = 12.sp
                            )
                        }
                        // This spacer takes the remaining width, so the time always sits at the
                        // right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(text = "${data.bobao_time}", color = ColorExpand.CFF999999, fontSize = 12.sp)
                    }
                }
            }
        }
    }

    /**
     * Wraps its content in a white rounded card. The first padding gives 15dp side margins and a
     * 10dp gap below, outside the card, because it comes before background. The second padding
     * gives 15dp of inner space, because it comes after.
     */
    @Composable
    fun group(context: @Composable ColumnScope.() -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 10.dp)
                .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            context()
        }
    }

    @Composable
    fun views() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorExpand.CFFF9F9F9),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The share action opens the share dialog with whatever presenter.share holds at the
            // moment of the tap.
            titleBar(true, title = presenter.title.value, shareData = {
                ShareUtils.showShareDialog(activity, presenter.share)
            })
            // The query is stored on the presenter before the refresh, so the reload uses the new
            // search text.
            searchView(paddingH = 0, backgroundColor = Color.White, search = {
                presenter.bobao_name = it
                presenter.loadList(isRefresh = true)
            })
            Spacer(modifier = Modifier.height(15.dp))
            // The trailing lambda fills the lazy list scope. Load-more keeps the current list,
            // while reload refreshes it.
            LoadMoreAndRefresh(onLoadMore = {
                presenter.loadList()
            }, onReload = {
                presenter.loadList(true)
            }) {
                // The banner is added as the first lazy item only when ads exist, along with its
                // 15dp gap below.
                if (presenter.adTopList.isNotEmpty()) {
                    item {
                        loopBanner(list = presenter.adTopList, phoneH = 110)
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }

                // Adds one row per listData entry, looked up by index at composition time.
                items(presenter.listData.size) {
                    val item = presenter.listData[it]
                    bobaoItem(item)
                }
            }
        }
    }
}
