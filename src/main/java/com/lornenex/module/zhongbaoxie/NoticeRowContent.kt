/*
 * Lays out the notice bar as a white, full-width row. A 44x22dp image loaded from lefImg sits on
 * the left, and a vertical pager of notices fills the remaining width. The pager's position comes
 * from the PagerState passed in, so whoever holds that state controls which notice shows. Each
 * page is drawn by a new NoticePageItem over the same list and activity.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lornenex.common.utils.DataServer

class NoticeRowContent(
    private val lefImg:String,
    private val page: PagerState,
    private val noticeData: List<DataServer.HomeViewType8Bean>,
    private val activity: ZBXHomeActivity
){
    @Composable
    operator fun invoke() {
        // The 3dp vertical padding adds to the 30dp pager, so the row is 36dp tall, since the
        // pager is taller than the 22dp image.
        val modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 3.dp)
        // The pager's weight(1f) depends on this Row's scope and gives the pager all the width
        // left after the image.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            AsyncImage(
                model = lefImg,
                contentDescription = "",
                modifier = Modifier.size(44.dp, 22.dp)
            )

            // Notices scroll vertically, one line per page
            VerticalPager(
                state = page, modifier = Modifier
                    .weight(1f)
                    .height(30.dp),
                contentPadding = PaddingValues(0.dp),
                horizontalAlignment = Alignment.Start,
                pageContent = { pageIndex -> NoticePageItem(noticeData, activity)(this, pageIndex) }
            )
        }
    }
}
