/*
 * Shows a paged, pull-to-refresh list of items in a Compose view hosted by a data-binding
 * fragment. initViews passes the activity intent's "json" extra to the presenter and starts a
 * load. Results come back through showInfo, which appends them to presenter.baoMingTags. The
 * composable views() renders that same list, so the presenter's page counter and tag list are the
 * state shared by loading and drawing. Refresh resets page to 1 before reloading, load-more
 * increments it first, and tapping a row hands its action fields to actionLink.
 */
package com.lornenex.module.coach.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.coach.model.KaoPingYuanInfoRsp
import com.lornenex.module.coach.ui.activity.KaoPingYuanSpaceActivity
import com.lornenex.module.coach.ui.activity.KaoPingYuanSpaceActivityPresenter
import com.lornenex.module.coach.ui.activity.KaoPingYuanSpaceActivityView
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcComposeViewBinding
import com.lornenex.sporteducation.focuslink.actionLink

class FgKaoPingYuanLiShi : BaseDataBindFragment<AcComposeViewBinding, KaoPingYuanSpaceActivityView, KaoPingYuanSpaceActivityPresenter>(),
    KaoPingYuanSpaceActivityView {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * fails for any host other than KaoPingYuanSpaceActivity.
     */
    val spaceActivity
        get() = requireActivity() as KaoPingYuanSpaceActivity

    /**
     * Callback for each loaded page: page 1 replaces the list, and later pages extend it.
     */
    override fun showInfo(info: KaoPingYuanInfoRsp) {
        // Page 1 means a fresh load, so the header data goes to the host activity and the old rows
        // are dropped. Refresh therefore replaces the list instead of appending to it.
        if (presenter.page == 1) {
            spaceActivity.bindInfo(info)
            presenter.baoMingTags.clear()
        }
        // A null kaodian_data adds nothing. On page 1 this leaves the list empty after the clear
        // above.
        info.kaodian_data?.run {
            // Rows are appended in response order. For example, 10 existing rows plus a 10-row
            // page 2 gives 20.
            presenter.baoMingTags.addAll(ArrayList<HomeTagBaoMingBean>().apply { addAll(this@run) })
        }
    }

    override fun createPresenter() {
        presenter = KaoPingYuanSpaceActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_compose_view
    }

    override fun initViews() {
        super.initViews()
        // A missing extra is passed on as an empty string rather than null.
        presenter.setInformationData(requireActivity().intent.getStringExtra("json") ?: "")
        // Runs before setContent, so the first results may arrive before the list is first drawn.
        // The composable reads the same list either way.
        presenter.loadJg()

        binding.composeView.setContent {
            views()
        }
    }

    @Composable
    fun views() {
        // The presenter's list is read directly, so showInfo's clear and addAll are what the list
        // view displays.
        val list = presenter.baoMingTags
        // remember keeps one lambda instance across recompositions, so SwipeRefresh receives the
        // same callbacks each time.
        val refresh = remember {
            {
                presenter.page = 1
                presenter.loadJg()
            }
        }
        val more = remember {
            {
                // The page is advanced before the request. After page 1, a load-more asks for page
                // 2, and showInfo then appends its rows.
                presenter.page++
                presenter.loadJg()
            }
        }
        SwipeRefresh(list, onRefresh = refresh, onLoad = more) { index, item ->
            baomingItem(item)
            // Only the last row gets a 30dp bottom spacer, so the final item is not flush against
            // the bottom edge.
            if (index == presenter.baoMingTags.lastIndex)
                Spacer(modifier = Modifier.height(30.dp))
        }
    }


    @Composable
    fun baomingItem(data: HomeTagBaoMingBean) {
        // Captured during composition because the click lambda runs outside it and actionLink
        // needs a Context.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 2.dp
            ) {
                // The fixed 110dp height minus 15dp padding on each side leaves 80dp of content
                // height, which fits the 70dp image centred vertically.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(110.dp)
                        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(15.dp)
                        .noRippleClickable {
                            // The three action fields are forwarded unchanged. Whatever actionLink
                            // does with missing values decides the tap result.
                            actionLink(context, data.action, data.action_id, data.action_text)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The image is wrapped in a small-elevation Surface with the same 8dp corners
                    // as the clip below, so shadow and picture share one outline.
                    Surface(modifier = Modifier.size(70.dp), shape = RoundedCornerShape(8.dp), elevation = 0.5.dp) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = data.touxiang,
                                onError = {
                                    System.out.println(it.result)
                                }
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(70.dp)
                                .clip(shape = RoundedCornerShape(8.dp)),
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        // A null name shows as empty text, and long names stop at two lines with
                        // an ellipsis.
                        Text(
                            text = data.kaodian_name ?: "",
                            color = Color.Black,
                            fontSize = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2

                        )
                        // weight(1F) gives this row all leftover height in the column, which
                        // pushes the realname row to the bottom of the card.
                        Row(
                            modifier = Modifier.weight(1F),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The filled red tag is drawn only when item is non-null.
                            data.item?.apply {
                                Text(
                                    text = this,
                                    modifier = Modifier
                                        .background(
                                            color = ColorExpand.CFFC61F3B,
                                            shape = RoundedCornerShape(4.dp)
                                        )
                                        .padding(horizontal = 4.dp, vertical = 2.dp),
                                    color = Color.White,
                                    fontSize = 10.sp,
                                )
                            }
                            // This gap is drawn even when one or both tags are absent, so the rank
                            // tag keeps a 5dp left offset.
                            Spacer(modifier = Modifier.width(5.dp))
                            // The rank is drawn as an outlined tag in the same red, only when
                            // non-null.
                            data.rank?.apply {
                                Text(
                                    text = this,
                                    modifier = Modifier
                                        .border(
                                            1.dp,
                                            color = ColorExpand.CFFC61F3B,
                                            shape = RoundedCornerShape(4.dp)
                                        )
                                        .padding(horizontal = 4.dp, vertical = 2.dp),
                                    color = ColorExpand.CFFC61F3B,
                                    fontSize = 10.sp,
                                )
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1F) lets the name shrink so it ellipsizes on one line before
                            // the trailing 15dp spacer. A null realname shows as empty text.
                            Text(
                                text = data.realname ?: "",
                                modifier = Modifier.weight(1F),
                                color = ColorExpand.CFF999999,
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(modifier = Modifier.width(15.dp))
                        }
                    }
                }
            }
        }
    }

}
