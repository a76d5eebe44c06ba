/*
 * Draws the user-data yxz image inside a BoxScope the caller supplies, as a full-width banner
 * 160dp tall with 4dp rounded corners. Tapping the image hands control to TopInfoPhotoClick, which
 * decides whether the picker opens.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R

class TopInfoPhotoBox(
    private val topData: NewJGEUserInfoBean.ManyDataBean.UserDataBean,
    private val activity: NewJgEditCoachInfoActivity
) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        with(boxScope) {
            // If loading yxz fails, AsyncImage shows the ic_newjg_xingxiangzhao drawable in its
            // place.
            AsyncImage(
                model = topData.yxz,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .noRippleClickable(TopInfoPhotoClick(topData, activity)),
                error = painterResource(id = R.drawable.ic_newjg_xingxiangzhao),
                contentScale = ContentScale.Crop
            )
        }
    }
}
