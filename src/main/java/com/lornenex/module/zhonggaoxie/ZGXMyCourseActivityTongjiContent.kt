/*
 * Draws a statistics table: a header row of three fixed labels, then one row per entry in the
 * presenter's statisticsList showing its year_cn, course_num and xs_num. The list is read straight
 * from the presenter during composition, and the presenter must be a ZGXMyCourseActivityPresenter
 * or the cast throws. Data rows alternate backgrounds by index, so the first row (index 0) is
 * shaded and the second is white.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand

/**
 * 统计界面
 */
class ZGXMyCourseActivityTongjiContent(private val activity: ZGXMyCourseActivity) {
    /**
     * Being a BoxScope extension, this can only be called with a BoxScope receiver, such as inside
     * a Box content lambda.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each header cell has weight 1f, so the three columns split the width equally and
            // line up with the data cells below, which use the same weight.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Header cells use the same color, line height and centering as the data cells, so
                // header and body text match.
                Text(
                    text = "\u5e74\u6708", modifier = Modifier.weight(1f), color = ColorExpand.CFF666666,
                    lineHeight = 32.sp, textAlign = TextAlign.Center
                )
                Text(
                    text = "\u8bfe\u7a0b", modifier = Modifier.weight(1f), color = ColorExpand.CFF666666,
                    lineHeight = 32.sp, textAlign = TextAlign.Center
                )
                Text(
                    text = "\u5b66\u65f6", modifier = Modifier.weight(1f), color = ColorExpand.CFF666666,
                    lineHeight = 32.sp, textAlign = TextAlign.Center
                )
            }
            (activity.presenter as ZGXMyCourseActivityPresenter).statisticsList.forEachIndexed { index, bean ->

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (index % 2 == 0) ColorExpand.CFFF8F8FA else Color.White
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null field shows as an empty string, so the cell still takes its third of
                    // the row and the other columns stay in place.
                    Text(
                        text = bean.year_cn ?: "", modifier = Modifier.weight(1f),
                        color = ColorExpand.CFF666666,
                        lineHeight = 32.sp, textAlign = TextAlign.Center
                    )
                    Text(
                        text = bean.course_num ?: "",
                        modifier = Modifier.weight(1f),
                        color = ColorExpand.CFF666666,
                        lineHeight = 32.sp, textAlign = TextAlign.Center
                    )
                    Text(
                        text = bean.xs_num ?: "",
                        modifier = Modifier.weight(1f),
                        color = ColorExpand.CFF666666,
                        lineHeight = 32.sp, textAlign = TextAlign.Center
                    )
                }
            }

        }
    }
}
