/*
 * Lays out one training entry as a full-width column. It shows the item's name and time_intro as
 * two padded lines, then a row with one equal-width column per sj_data entry, each showing
 * key_name above key_value. Null text fields render as empty strings. A null or empty sj_data
 * leaves the row with no children.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.ColorExpand

@Composable
internal fun BoxScope.CourseTrainingItem(item: ZsDataBean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = item.name ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ColorExpand.CFF333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = item.time_intro ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ColorExpand.CFF999999,
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(19.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // Each entry adds a column followed by a divider, so three entries give three
            // dividers, including one after the last column.
            item.sj_data?.forEach { sj ->
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = sj.key_name ?: "",
                        color = ColorExpand.CFF82868D,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Long values wrap to at most two lines and are then cut off with an ellipsis.
                    Text(
                        text = sj.key_value ?: "",
                        color = ColorExpand.CFF262626,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // A vertical rule 0.5 dp wide and 36 dp tall, top-aligned like the columns because
                // the row uses Alignment.Top.
                Box(
                    modifier = Modifier
                        .size(width = 0.5.dp, height = 36.dp)
                        .background(ColorExpand.CFFE8E8E8)
                )
            }
        }
    }
}
