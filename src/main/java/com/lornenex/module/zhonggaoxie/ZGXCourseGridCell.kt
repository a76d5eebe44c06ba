/*
 * Builds the content for one course grid cell: a shadow card holding a cover image, the course
 * name and its class hours. The function returns a composable lambda that the grid calls per item
 * with the item bean and its index. Taps on the card are handled by whatever
 * ZGXCourseMoreItemClick returns for the item and the activity, with no ripple.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.noRippleClickable

// Grid cell content for one course item: cover image, course name and class hours inside a shadow card.
fun ZGXCourseGridCell(activity: ZGXCourseMoreActivity): @Composable BoxScope.(ZGXcourseItemBean, Int) -> Unit =
    { it, index ->
        val shapeIn = RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 4.dp
        )
        CpDefaultShadowView(
            radius = 4,
        ) {
            // The click modifier sits on this outer column, so a tap anywhere on the image or text
            // area fires the handler.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(ZGXCourseMoreItemClick(it, activity))
            ) {
                // The height is the width divided by 1.7872341, so a 168dp-wide cell gets an image
                // about 94dp tall. Only the top corners are rounded, using the same 4 value as the
                // card radius, because the text sits below the image.
                val modifierIn= Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7872341f)
                    .clip(shapeIn)
                // Crop fills the fixed-ratio box by trimming edges instead of letterboxing. A null
                // content description keeps screen readers from announcing the image.
                AsyncImage(
                    model = it.course_pic,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = modifierIn

                )
                Spacer(modifier = Modifier.height(10.dp))
                //column text
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                ) {
                    // Both texts share this modifier, so together with the 4dp spacer the gap
                    // between the name and the hours is 8dp.
                    val textModifier = Modifier.fillMaxWidth().padding(
                        bottom = 4.dp,
                    )
                    // A null course name shows as empty text. Two lines with an ellipsis caps the
                    // title height.
                    Text(
                        text = it.course_name?:"",
                        modifier = textModifier,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 14.sp,
                        color = ColorExpand.CFF333333
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null class_hour shows as empty text, on one line.
                    Text(
                        text = it.class_hour?:"",
                        modifier = textModifier,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 12.sp,
                        color = ColorExpand.CFFFF2E12
                    )
                }

            }
        }

    }
