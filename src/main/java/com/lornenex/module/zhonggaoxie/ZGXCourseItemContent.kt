/*
 * Draws one course row for a lazy list. The row has a cropped cover image on the left and a column
 * of name, target and class hour on the right, with a 15dp gap below. Tapping anywhere in the row
 * runs ZGXCourseMoreItemClick with the bean and the activity, without a ripple.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable

/**
 * With a null activity, rows still draw but taps do nothing.
 */
class ZGXCourseItemContent(private var activity: ZGXCourseMoreActivity? = null) {

    @Composable
    fun invoke(lazyItemScope: LazyItemScope, index: Int, bean: ZGXcourseItemBean) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { activity?.let { ZGXCourseMoreItemClick(bean, it).invoke() } }) {
            AsyncImage(model = bean.course_pic,
                contentDescription = null,
                modifier = Modifier
                    .size(139.dp, 79.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop)
            Spacer(modifier = Modifier.width(8.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Setting minLines and maxLines both to 2 gives every name two lines of height, so
                // short names take the same space as long ones. A null field shows as an empty
                // string.
                Text(text = bean.course_name ?: "", color = ColorExpand.CFF333333, minLines = 2, maxLines = 2)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = bean.course_target ?: "", color = ColorExpand.CFF999999)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = bean.class_hour ?: "", color = ColorExpand.CFFFF2E12)
            }
        }
        // This spacer sits outside the Row, so it is not clickable and only separates one item
        // from the next.
        Spacer(modifier = Modifier.height(15.dp))
    }
}
