/*
 * Draws one notice page. The page index selects a notice, and its tvName is shown as a single
 * clickable line. Clicking it runs a NoticeActionLambda built from the activity and that notice.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.utils.DataServer

class NoticePageItem(
    private val noticeData: List<DataServer.HomeViewType8Bean>,
    private val activity: ZBXHomeActivity
){
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Nothing is drawn for a page without a notice
        val bean = noticeData.getOrNull(page) ?: return
        // This fixed 30dp height matches the pager height set in NoticeRowContent, so one notice
        // fills one page.
        Column(
            modifier = Modifier
                .height(30.dp)
                .padding(vertical = 1.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null tvName shows as empty text that can still be clicked. Long names are cut to
            // one line ending in an ellipsis.
            Text(text = bean.tvName ?: "", modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .clickable(onClick = NoticeActionLambda(activity, bean)),
                fontSize = 15.sp,
                textAlign = TextAlign.Left, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
