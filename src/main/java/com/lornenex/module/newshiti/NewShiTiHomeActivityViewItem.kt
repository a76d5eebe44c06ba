/*
 * Draws one summary row from a NewShiTiMiddleKmOneDataBean, split into a half built from the today
 * fields and a half built from the zong fields. Each half is a Box that stacks a picture and then
 * a row of two number-over-label columns, so the text is drawn on top of the image. Every text
 * field falls back to an empty string when null. The picture fields go unchanged to Coil's
 * AsyncImage as its model.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.ColorExpand

/**
 * The BoxScope receiver means callers can only invoke this inside a Box content lambda.
 */
@Composable
fun BoxScope.NewShiTiHomeActivityViewItem(
    info: NewShiTiMiddleKmOneDataBean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both halves use weight(1f), so they split the row's width evenly. For example, a 360dp
        // row gives each half 180dp.
        Box(
            modifier = Modifier.weight(1f)
        ){
            // A Box wraps its children, so this fixed 100x80dp image makes each half at least 80dp
            // tall. Only the left-hand corners are rounded.
            AsyncImage(
                modifier = Modifier
                    .size(100.dp, 80.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 4.dp,
                            bottomStart = 4.dp
                        )
                    ),
                model = info.topic_today_pic,
                contentDescription = null,
            )
            // This row is declared after the image, so it draws over it. It fills the half's width
            // less the 10dp start padding, and SpaceAround puts equal space on both sides of each
            // column. With a 180dp half the row is 170dp; two 50dp columns leave 70dp, giving
            // 17.5dp at each end and 35dp between them. Center alignment places the row vertically
            // against the image.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the first number in each half gets an accent colour constant, shown in
                    // bold at 20sp. The `?: ""` fallback keeps null values out of Text.
                    Text(
                        text = info.topic_today_num ?: "",
                        color = ColorExpand.CFF508CEE,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Labels use 12sp in the neutral CFF333333 colour under their number.
                    Text(
                        text = info.topic_today_desc ?:"",
                        color = ColorExpand.CFF333333,
                        fontSize = 12.sp
                    )
                }
                // The second column shows true_today_num bold at 20sp, but in the neutral colour
                // instead of the accent.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = info.true_today_num ?:"",
                        color = ColorExpand.CFF333333,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = info.true_today_desc ?:"",
                        color = ColorExpand.CFF333333,
                        fontSize = 12.sp
                    )
                }
            }
        }
        // This half repeats the left half's layout exactly, but it reads topic_zong_pic and the
        // *_zong_* text fields.
        Box(
            modifier = Modifier.weight(1f)
        ){
            AsyncImage(
                modifier = Modifier
                    .size(100.dp, 80.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 4.dp,
                            bottomStart = 4.dp
                        )
                    ),
                model = info.topic_zong_pic,
                contentDescription = null,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This accent constant, CFFCF131C, differs from the left half's CFF508CEE,
                    // which tells the two leading numbers apart.
                    Text(
                        text = info.topic_zong_num ?: "",
                        color = ColorExpand.CFFCF131C,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = info.topic_zong_desc ?:"",
                        color = ColorExpand.CFF333333,
                        fontSize = 12.sp
                    )
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // true_zong_num matches its left-hand counterpart in size, weight and neutral
                    // colour.
                    Text(
                        text = info.true_zong_num ?:"",
                        color = ColorExpand.CFF333333,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = info.true_zong_desc ?:"",
                        color = ColorExpand.CFF333333,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
