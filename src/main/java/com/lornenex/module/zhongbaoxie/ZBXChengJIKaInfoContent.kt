/*
 * Shows a profile header: a round avatar loaded from userData.touxiang, then a left-aligned column
 * of three single-line texts from realname, id_name and play_name. The row fills the width and
 * centers its children horizontally. Because of that, the avatar and text group sits in the middle
 * instead of starting at the left edge.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.ColorExpand

@Composable
fun ZBXChengJIKaInfoContent(userData: ZBXUserData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The image is sized to 81dp before the clip, so the square is cut to a circle; a null
        // contentDescription gives it no spoken label.
        AsyncImage(
            model = userData.touxiang,
            contentDescription = null,
            modifier = Modifier
                .size(81.dp)
                .clip(CircleShape)
        )
        // This is the fixed gap between the avatar and the text column.
        Spacer(Modifier.width(30.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null fields show as empty text instead of failing.
            Text(
                text = userData.realname ?: "",
                color = ColorExpand.C231618,
                fontSize = 18.sp,
                maxLines = 1
            )
            // Only the name line has extra space below it; the two 14sp lines under it stack with
            // no gap.
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = userData.id_name ?: "",
                color = ColorExpand.CFF666666,
                fontSize = 14.sp,
                maxLines = 1
            )
            Text(
                text = userData.play_name ?: "",
                color = ColorExpand.CFF666666,
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }
}
