/*
 * Shows a table of examinees, with name, phone, level, pass and date columns, as a Compose page
 * whose data and paging state live in NewCePingBaoMingXinxiFragmentPresenter. The fragment creates
 * that presenter, copies keyword into its applyId on each start, and draws a search bar and a rank
 * picker above a content area built by ContextComposeBoxContent. Searching, pull-to-refresh and
 * load-more all change the presenter's page and then call getList, and the rows come from
 * presenter.baomingList. Taps on a row or a picked rank go to small callback classes that are
 * handed this fragment, which reach the presenter through presenterOf.
 */
package com.lornenex.module.new_ceping

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.BaseDataBindComposeFragment
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.showOptionsPicker2
import com.lornenex.sporteducation.R

class NewCePingBaoMingXinxiFragment : BaseDataBindComposeFragment<NewCePingBaoMingXinxiFragmentView, NewCePingBaoMingXinxiFragmentPresenter>(), NewCePingBaoMingXinxiFragmentView {

    /**
     * The value set here only reaches the presenter in onStart, so a change made after the
     * fragment has started takes effect on the next start.
     */
    var keyword:String = ""

    /**
     * This runs before ContextComposeView and onStart, because both use presenter right away.
     */
    override fun createPresenter() {
        presenter = NewCePingBaoMingXinxiFragmentPresenter()
    }

    // The presenter is protected in the base fragment; the page's content and callback classes read it here.
    internal fun presenterOf(): NewCePingBaoMingXinxiFragmentPresenter = presenter

    @Composable
    override fun ContextComposeView() {
        // These three objects are remembered, so they survive recomposition. They go to
        // ContextComposeBoxContent, which keeps the list position and the scroll offset across
        // redraws.
        val listState = rememberLazyListState()
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // The layout has a 24dp gap, then a search row, another 24dp gap, and then a box. The box
        // gets whatever height is left.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Row(
                    Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    // The search view takes every width the 88dp picker and the two 12dp spacers
                    // leave over. Its text is the presenter's searchName. A search goes back to
                    // page 1 before it fetches, so new results do not continue the paging of an
                    // earlier query.
                    searchView(
                        placeholder = "请输入考生姓名",
                        backgroundColor = ColorExpand.CFFF6F6F6, borderColor = ColorExpand.CFFE8E8E8,
                        curText = presenter.searchName, search = {
                            presenter.page = 1
                            presenter.getList()
                        })
                }

                Spacer(modifier = Modifier.width(12.dp))
                // The picker is 88dp wide and has a 22dp corner radius. Its options are the
                // dict_name of each entry in presenter.rankList, in the same order.
                Row(
                    Modifier
                        .width(88.dp)
                        .background(ColorExpand.CFFEEF4FD, RoundedCornerShape(22.dp))
                        .border(0.5.dp, ColorExpand.CFF508CEE, RoundedCornerShape(22.dp))
                        .noRippleClickable {
                            // Dismissing does nothing; a chosen rank reloads the list from page 1.
                            showOptionsPicker2(requireActivity(),
                                presenter.rankList.map { it.dict_name },
                                ContextComposeViewEmptyCallback,
                                ContextComposeViewKeywordSelected(this@NewCePingBaoMingXinxiFragment))
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When no rank is chosen, rankData.value is null and the label is empty. The
                    // pill then shows only the arrow.
                    Text(
                        text = presenter.rankData.value?.dict_name ?: "",
                        color = ColorExpand.CFF508CEE,
                        lineHeight = 32.sp
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_daosanjiao), contentDescription = null,
                        modifier = Modifier
                            .width(8.dp)
                            .height(5.dp)
                    )
                }
                // This trailing spacer keeps the picker 12dp away from the right edge.
                Spacer(modifier = Modifier.width(12.dp))
            }
            Spacer(modifier = Modifier.height(24.dp))
            // BoxWithConstraints gives the content class its measured size. listView takes an
            // explicit height, so a caller must pass a finite value.
            BoxWithConstraints() {
                with(ContextComposeBoxContent(scrollState, listState, this@NewCePingBaoMingXinxiFragment, coroutineScope)) {
                    invoke()
                }
            }
        }
    }

    /**
     * The table is drawn at the exact height it is given, with 10dp side margins. The header stays
     * fixed while SwipeRefresh scrolls the rows below it.
     */
    @Composable
    fun listView(height: Dp, state: LazyListState) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .height(height),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clip uses the same 8dp shape as the border. Without it, the blue header and the
            // row backgrounds would paint over the rounded corners.
            Column(
                Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(0.5.dp, ColorExpand.CFF508CEE),
                        RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The column weights are 2, 2, 1, 1 and 1.5, for a total of 7.5. Each data row
                // uses the same weights, so the columns line up. For example, 340dp of inner width
                // gives the name column 340 × 2 / 7.5 ≈ 90.7dp and the date column 68dp.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(ColorExpand.CFF508CEE),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "姓名", Modifier.weight(2f),
                        color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                    Text(
                        text = "手机号", Modifier.weight(2f),
                        color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                    Text(
                        text = "等级", Modifier.weight(1f),
                        color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                    Text(
                        text = "合格", Modifier.weight(1f),
                        color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                    Text(
                        text = "报名日期", Modifier.weight(1.5f),
                        color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                }

                // Paging is kept in the presenter. Refresh sets page to 1 and load-more adds one,
                // and each then calls getList. The page is changed before the fetch runs, so a
                // maintainer who reorders these steps would make getList run with the old page.
                SwipeRefresh(
                    presenter.baomingList,
                    onRefresh = {
                        presenter.page = 1
                        presenter.getList()
                    },
                    onLoad = {
                        presenter.page++
                        presenter.getList()
                    },
                    listState = state
                ) { index, item ->
                    // Rows alternate between white and light grey
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(if (index % 2 == 1) Color.White else ColorExpand.CFFF6F6F6),
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {

                        // A null field is shown as an empty string, so a missing value leaves a
                        // blank cell instead of the word null. Long names are cut to one line with
                        // an ellipsis so the row height stays fixed.
                        Text(
                            text = item.realname ?: "",
                            Modifier
                                .weight(2f)
                                .padding(start = 2.dp)
                                // A tap on the name follows the row's action link.
                                .noRippleClickable(ListItemActionClick(this@NewCePingBaoMingXinxiFragment, item)),
                            color = ColorExpand.CFF333333, fontSize = 12.sp,
                            textAlign = TextAlign.Center, lineHeight = 32.sp,
                            overflow = TextOverflow.Ellipsis, maxLines = 1
                        )
                        // Unlike the name, the phone number is not limited to one line.
                        Text(
                            text = item.userMobile ?: "", Modifier
                                .weight(2f)
                                // The blue number dials the examinee.
                                .noRippleClickable(ListItemCallClick(this@NewCePingBaoMingXinxiFragment, item)),
                            color = ColorExpand.CFF508CEE, fontSize = 12.sp,
                            textAlign = TextAlign.Center, lineHeight = 32.sp
                        )
                        Text(
                            text = item.rank ?: "", Modifier.weight(1f),
                            color = ColorExpand.CFF333333, fontSize = 12.sp,
                            textAlign = TextAlign.Center, lineHeight = 32.sp
                        )
                        // The text colour comes from each item's scoreColor string, parsed by
                        // android.graphics.Color.parseColor. That call accepts forms such as
                        // #RRGGBB and #AARRGGBB and then wraps the result in a Compose Color.
                        Text(
                            text = item.score ?: "",
                            Modifier.weight(1f),
                            color = Color(android.graphics.Color.parseColor(item.scoreColor)),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 32.sp
                        )
                        // The date column is 1.5 weight wide, and a 32sp line height sets each
                        // row's height.
                        Text(
                            text = item.baomingTime ?: "",
                            Modifier.weight(1.5f),
                            color = ColorExpand.CFF333333,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 32.sp
                        )
                    }
                }
            }
        }

    }

    /**
     * The presenter is assigned in createPresenter, so it exists by the time applyId is set here
     * on every start. Any fetch that needs applyId must therefore happen after onStart.
     */
    override fun onStart() {
        super.onStart()
        presenter.applyId = keyword
    }

}
