/*
 * Draws one clickable card for a HomeTagGongSHi item. A 70dp rounded image sits on the left.
 * Beside it, the kaodian_name title sits at the top, with exam_time and an optional label pinned
 * to the bottom. Null text fields fall back to empty strings, and a tap passes the item's action
 * fields to actionLink.
 */
package com.lornenex.module.new_jineng.bean

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.focuslink.actionLink

@Composable
fun gongshiItem(data: HomeTagGongSHi, tag: String? = "") {
    // The context is read here, during composition, because LocalContext.current cannot be read
    // inside the click lambda below, which is not composable.
    val context = LocalContext.current
    val kaodian_name = data.kaodian_name
    // A null exam_time becomes an empty Text, so the bottom row still lays out and the label keeps
    // its place.
    val examTime = data.exam_time ?: ""
    // Modifier order matters here. The first 15dp horizontal padding is a margin outside the white
    // background, and the second 15dp insets the content. With the fixed 100dp height, this leaves
    // 100 - 15 - 15 = 70dp of content height, the same as the image size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(15.dp)
            .noRippleClickable {
                actionLink(context, data.action, data.action_id, data.action_text)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Surface gives the image its rounded shape and slight elevation, and the clip on the
        // Image keeps the loaded picture inside the same 8dp corners.
        Surface(
            modifier = Modifier.size(70.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.5.dp
        ) {
            Image(
                painter = rememberAsyncImagePainter(model = data.touxiang),
                contentDescription = "",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                kaodian_name ?: "",
                color = Color.Black,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // This weighted spacer takes all the height left in the 70dp column, so the time row
            // sits at the bottom whether the title uses one line or two.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(examTime, color = ColorExpand.CFFC61F3B, fontSize = 12.sp)
                Spacer(modifier = Modifier.weight(1f))
                // The spacer above pushes this label to the right end of the row. The label
                // appears only when is_public is exactly "Y"; null or any other value leaves that
                // side empty.
                if (data.is_public == "Y") Text(
                    "公示中",
                    color = ColorExpand.CFFC61F3B,
                    fontSize = 12.sp
                )
            }
        }
    }
}
