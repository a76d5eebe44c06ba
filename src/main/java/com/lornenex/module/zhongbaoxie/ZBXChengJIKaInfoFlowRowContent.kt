/*
 * Lays out the scoring entries of a ZBXChengJIKaInfoRsp as elevated cards inside a FlowRow,
 * picking each card's width from its entry. Entries with type "2" take a full line and pass their
 * body to ZBXCjScoreRow. All other entries take half the row, so two can share a line before the
 * flow wraps. Each half-width card shows the fenzhan name, a thin divider, then the cj name
 * followed by the score.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ZBXChengJIKaInfoFlowRowContent(rsp: ZBXChengJIKaInfoRsp) {
    // A null list renders nothing, and null entries are dropped first, so cards appear in the
    // order of the remaining entries.
    rsp.event_xy_data?.filterNotNull()?.forEachIndexed { index, it ->
        if (it.type == "2") {
            // fillMaxWidth() leaves no room for a neighbour, so this card always sits on its own
            // line in the flow.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 4.dp
            ) {
                ZBXCjScoreRow(data = it)
            }
        } else {
            // fillMaxWidth(0.5f) takes half the FlowRow width, so two of these cards fit on one
            // line. After an odd run of them, the last one sits alone.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(4.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 4.dp
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 19.dp),
                        text = it.fenzhan_name ?: "",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = ColorExpand.CFF333333
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    // This box is 0.5.dp tall and spans the whole card width, forming the divider.
                    // It is not inset by the 19.dp used for the texts.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(ColorExpand.CFFC90202)
                    )
                    Spacer(modifier = Modifier.height(15.dp))

                    // Bottom alignment puts the 16.sp name and the 18.sp score on a shared bottom
                    // edge.
                    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.End) {
                        // Matches the title's 19.dp inset, so both text lines start at the same x.
                        Spacer(modifier = Modifier.width(19.dp))
                        Text(
                            text = it.cj_name ?: "",
                            fontSize = 16.sp,
                            color = ColorExpand.CFF333333
                        )
                        // A non-null cj_color goes through android.graphics.Color.parseColor,
                        // which throws IllegalArgumentException for a string it cannot parse. A
                        // null value falls back to Color.Unspecified.
                        Text(
                            text = it.cj_score ?: "",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = it.cj_color?.let { c -> Color(android.graphics.Color.parseColor(c)) } ?: Color.Unspecified
                        )
                    }
                }

            }
        }
    }
}
