/*
 * Composable content for one ad slot. It loads the ad_pic of the entry at position in list with
 * Coil's AsyncImage, crops it to fill its space, and clips it to a rounded rectangle with four
 * separately given corner radii in dp.
 */
package com.lornenex.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lornenex.baselib.beans.AdBean

class SetDefAdViewContent(
    private val list: List<AdBean>,
    private val position: Int,
    private val topLef: Int,
    private val topRig: Int,
    private val bottomLef: Int,
    private val bottomRig: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // position must be a valid index into list, or the lookup throws. Example: topLef 8 with
        // the other radii 0 rounds only the top-start corner, by 8.dp.
        AsyncImage(
            model = list[position].ad_pic,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().clip(
                RoundedCornerShape(
                    topStart = topLef.dp,
                    topEnd = topRig.dp,
                    bottomStart = bottomLef.dp,
                    bottomEnd = bottomRig.dp
                )
            ),
            contentDescription = null
        )
    }
}
