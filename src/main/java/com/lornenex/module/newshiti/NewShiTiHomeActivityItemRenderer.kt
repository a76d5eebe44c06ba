/*
 * Draws one row of a page's list and asks the activity for the next page once the last row is
 * shown. The page's curType picks the layout: type 0 gives a single title row with an arrow, and
 * any other type gives a name and time on the left and a large percentage block on the right.
 * Every row can be tapped without a ripple and ends in a thin divider. The row at the last index
 * of curPage.list also gets a rounded white footer and starts the load-more effect. Rows are read
 * from list by index, so list and curPage.list must hold the same items, as
 * NewShiTiPageListContent passes them.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R

internal class NewShiTiHomeActivityItemRenderer(
    private val list: List<NewShiTiZJKnowledgeDataBean>,
    private val curPage: NewShiTiHomeActivityPresenter.PageDataBean,
    private val activity: NewShiTiHomeActivity,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // index must lie within list, or list[index] throws; the lazy items count gives indices
        // from 0 up to list.size - 1.
        val itemData = list[index]
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 12.dp)
                .noRippleClickable { NewShiTiActionLink(activity, itemData)() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // curType.value is read during composition; 0 selects the compact title row, and every
            // other value selects the detailed layout.
            if (curPage.curType.value == 0) {
                //类型为 0 时的item样式
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f) gives the title all the width left after the 5 by 9 dp arrow,
                    // which keeps the arrow at the end; the 47sp line height sets the height of
                    // the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = itemData.type_name.toString(),
                        lineHeight = 47.sp,
                        textAlign = TextAlign.Start
                    )
                    Image(
                        modifier = Modifier.size(5.dp, 9.dp),
                        painter = painterResource(R.drawable.ic_more_sm),
                        contentDescription = null,
                    )
                }
            } else {
                Spacer(Modifier.height(14.dp))
                //其他类别的item样式
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 66.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The left column takes 80% of the row width. The right column's fillMaxWidth
                    // then measures against the space that is left in the Row, so a 300dp row
                    // splits into 240dp and 60dp.
                    Column(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The name gets 90% of the left column and is cut with an ellipsis after
                        // two lines; a null name shows as empty text.
                        Text(
                            modifier = Modifier.fillMaxWidth(0.9f),
                            text = itemData.name ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = itemData.addtime ?: "",
                            color = ColorExpand.CFF999999,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = itemData.success_bfb ?: "",
                            color = ColorExpand.CFFCF131C,
                            fontSize = 22.sp,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = itemData.bfb_intro ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Spacer(Modifier.height(14.dp))
            }
            //分割线
            Box(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(ColorExpand.CFFE8E8E8)
            )
        }
        // Only the row at the last index gets the footer and the load trigger. An empty list gives
        // lastIndex -1, but then no rows are drawn.
        if (index == curPage.list.lastIndex) {
            //如果是列表最底部的item，则实现列表的圆角效果
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            bottomStart = 4.dp,
                            bottomEnd = 4.dp,
                            topStart = 0.dp,
                            topEnd = 0.dp
                        )
                    )
            )
            //如果是列表的最后一项，在列表数量变化时执行
            LaunchedEffect(curPage.list.size) {
                // The effect starts when the last row enters composition, and it restarts if the
                // list size changes while that row stays composed. For example, with 20 items row
                // 19 triggers a load; once the list grows to 40, row 19 is no longer last and row
                // 39 triggers when it is shown.
                activity.loadMoreNextPage(curPage)
            }
        }
    }
}
