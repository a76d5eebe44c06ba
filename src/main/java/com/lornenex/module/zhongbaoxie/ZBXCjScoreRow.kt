/*
 * Renders one score card from a ZBXEventXyData with Jetpack Compose. A top row puts fenzhan_name
 * in the left half and cj_name with cj_score in the right half, over lines drawn by
 * zbxCjDrawBehind. Below it, each entry of itmeArr becomes an equal-width cell showing its name, a
 * thin red divider and its zhi value. Each cell is decorated by zbxItemDrawBehind, which gets the
 * cell index and the whole data. Output depends only on data, and any null string field renders as
 * empty text.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.ColorExpand

/**
 * Stateless, so recomposing with the same data yields the same layout.
 */
@Composable
fun ZBXCjScoreRow(data: ZBXEventXyData) {


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //第一行，带背景。分站名+成绩
        Row(
            modifier = Modifier.then(zbxCjDrawBehind()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left inset for the name text; the right half ends with a matching 15dp spacer
            // instead.
            Spacer(modifier = Modifier.width(19.dp))
            // This weight 1f and the inner Row's weight 1f split the width left after the 19dp
            // spacer equally. For example, in a 360dp row each half gets (360 - 19) / 2 = 170.5dp,
            // which keeps the half boundary fixed for the line drawn behind this row.
            Text(
                text = data.fenzhan_name ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 10.dp),
                color = ColorExpand.CFF333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The content is pushed to the end and bottom-aligned, so the 16sp name and the larger
            // 18sp score sit on a shared bottom edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = data.cj_name ?: "",
                    color = ColorExpand.CFF333333,
                    fontSize = 16.sp,
                )
                // cj_color must be null or a string android.graphics.Color.parseColor accepts,
                // such as "#RRGGBB"; null leaves the default text colour, anything else makes
                // parseColor throw IllegalArgumentException and this composable fails.
                Text(
                    text = data.cj_score ?: "",
                    color = data.cj_color?.let {
                        androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(it))
                    } ?: androidx.compose.ui.graphics.Color.Unspecified,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
        //第二行
        BoxWithConstraints {
            val w = maxWidth / 6
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null or empty itmeArr produces no cells. Otherwise every cell has weight 1f,
                // so three items in 360dp get 120dp each. The index i is passed on so the edge
                // line can tell the last cell apart.
                data.itmeArr?.forEachIndexed { i, v ->
                    Column(
                        modifier = Modifier
                            .weight(1.0f)
                            .then(zbxItemDrawBehind(i, data)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = v.name ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 16.sp,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // A 0.5dp divider spanning the full cell width, in the same red as the
                        // value text beneath it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(color = ColorExpand.CFFC90202)
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = v.zhi ?: "",
                            color = ColorExpand.CFFC90202,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // Bottom spacing mirrors the 6dp gaps above, so the name and value sit
                        // symmetrically around the divider.
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
        }
    }

}

/** The name/score row: a line between its two halves and one along its bottom. */
private fun zbxCjDrawBehind(): Modifier = Modifier.drawBehind(ZBXChengJIKaInfoCenterLines)

/** One item cell: a separator on its right edge unless it is the last cell. */
private fun zbxItemDrawBehind(index: Int, data: ZBXEventXyData): Modifier =
    Modifier.drawBehind(ZBXChengJIKaInfoEdgeLine(index, data))
