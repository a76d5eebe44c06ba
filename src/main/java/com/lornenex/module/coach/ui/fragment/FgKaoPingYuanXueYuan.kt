/*
 * Shows a paged three-column grid of cards built from the presenter's jiaoLianTags list, drawn
 * with Compose inside a data-binding fragment. On startup the fragment passes the host activity's
 * "json" intent extra to the presenter and asks for the first load. Results come back through
 * showInfo: page 1 replaces the list and later pages add to it. Pull-to-refresh sets
 * presenter.page back to 1 before loading, and reaching the end raises page by one before loading.
 * Tapping a card hands its action fields to actionLink on the host activity.
 */
package com.lornenex.module.coach.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.SwipeRefreshGrid
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.coach.model.KaoPingYuanInfoRsp
import com.lornenex.module.coach.ui.activity.KaoPingYuanSpaceActivityPresenter
import com.lornenex.module.coach.ui.activity.KaoPingYuanSpaceActivityView
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.focuslink.actionLink

class FgKaoPingYuanXueYuan: BaseDataBindFragment<AcComposeViewBinding,KaoPingYuanSpaceActivityView, KaoPingYuanSpaceActivityPresenter>(), KaoPingYuanSpaceActivityView {
    override fun showInfo(info: KaoPingYuanInfoRsp) {
        // The page number is read when the response arrives. So a refresh, which sets page to 1
        // first, replaces the old items, while each later page keeps them and adds more.
        if (presenter.page==1){
            presenter.jiaoLianTags.clear()
        }
        // If xy_data is null the list is left as it is. On page 1 that means it stays empty after
        // the clear above.
        info.xy_data?.let {
            presenter.jiaoLianTags.addAll(
                it
            )
        }
    }

    override fun createPresenter() {
        presenter= KaoPingYuanSpaceActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    override fun initViews() {
        super.initViews()
        // A missing extra is passed on as an empty string, so setInformationData never receives
        // null.
        val json=requireActivity().intent.getStringExtra("json")
        presenter.setInformationData(json?:"")
        // The first load is requested before setContent. The grid reads the same presenter list,
        // so items that arrive early or late both end up in it.
        presenter.loadXueYuan()

        binding.composeView.setContent {
            views()
        }
    }

    @Composable
    fun views(){
        // The grid reads the presenter's list directly. The clear and addAll in showInfo are
        // therefore the only things that change what the grid shows.
        val list = presenter.jiaoLianTags
        SwipeRefreshGrid(
            items = list,
            onRefresh = {
                presenter.page = 1
                presenter.loadXueYuan()
            },
            onLoad = {
                presenter.page++
                presenter.loadXueYuan()
            },
            cells = GridCells.Fixed(3),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
        ) { _, data: HomeTagJiaoLian ->
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(5.dp)
                    .shadow(4.dp, RoundedCornerShape(4.dp))
                    .background(Color.White)
                    .padding(7.dp)
                    .noRippleClickable {
                        // The card's action, action_id and action_text are passed unchanged, in
                        // that order, to actionLink on the host activity.
                        requireActivity().actionLink(
                            data.action,
                            data.action_id,
                            data.action_text,
                            );
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The photo fills the card width at a fixed 154dp height, and Crop trims whatever
                // does not fit that box.
                Image(
                    painter = rememberAsyncImagePainter(model = data.an_inch_photo),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                        .height(154.dp)
                        .fillMaxWidth()
                )
                Spacer(Modifier.height(6.5.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name is trimmed first and then cut to four characters, so " Alexander "
                    // shows as "Alex". A null realname shows as an empty string.
                    val name = data.realname?.trim()?.take(4) ?: ""
                    Text(text = name, fontSize = 14.sp, maxLines = 1);
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        contentDescription = null,
                        painter = rememberAsyncImagePainter(data.rank_dj),
                        modifier = Modifier
                            .width(26.5.dp)
                            .height(12.5.dp)
                    );
                }
                Spacer(Modifier.height(5.dp))
                // The tag row scrolls sideways, so chips wider than the card can be scrolled into
                // view.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // item is split on commas only, so "a, b" gives the chips "a" and " b" with
                    // the space kept. An empty string gives one empty chip, and a null item gives
                    // no chips.
                    data.item?.split(",")?.forEach {
                        Text(
                            text = it, modifier = Modifier
                                .background(
                                    color = ColorExpand.CFFC61F3B,
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 3.dp, vertical = 0.dp),
                            color = Color.White,
                            fontSize = 9.sp
                        );
                        // The 5dp gap follows every chip, including the last one.
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                }
            }
        }
    }
}
