/*
 * Draws a feed card for one DynamicData item inside a caller's BoxScope. The card has a cropped
 * 183dp cover image chosen from firstImg, an optional topic label in the image's bottom-end
 * corner, and up to two lines of bold content text below. The image source depends on
 * firstImg.is_video, and the label appears only when huati_name is non-empty. Content is an
 * extension on BoxScope, so it can only be called from inside a Box content lambda.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.PhotoData

/**
 * firstImg may be null. For example, with a null firstImg the is_video test is false and
 * firstImg?.pic_value yields null, so the image model is null.
 */
class DongtaiImageShadowContent(
    private val dynamicData: DynamicData,
    private val firstImg: PhotoData?
) {
    @Composable
    fun BoxScope.Content() {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This inner Box lets the topic label align to BottomEnd over the image. Its height
            // comes from the 183dp image, so the label sits at the image's bottom corner.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // is_video is compared with the string "1". Any other value, including null, falls
                // through to pic_value.
                AsyncImage(
                    model = if (firstImg?.is_video == "1") {
                        // 如果是视频，使用提取的缩略图
                        firstImg.cloud_video_pic
                    } else {
                        // 如果不是视频，直接使用原始URL
                        firstImg?.pic_value
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(183.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(Color.Black),
                    contentScale = ContentScale.Crop,
                )
                // let is called without ?., so it receives null when dynamic_data or huati_name is
                // null. The check below skips the label both for null and for an empty name of
                // length 0.
                dynamicData.dynamic_data?.huati_name?.length.let {
                    if (it != null && it > 0) {
                        // The padding before background offsets the pill 5dp from the image's
                        // bottom and end edges. The padding after it leaves 5dp by 3dp of space
                        // inside the half-transparent black pill.
                        Text(
                            text = dynamicData.dynamic_data?.huati_name ?: "",
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 5.dp)
                                .background(
                                    color = Color(0x80000000),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .padding(horizontal = 5.dp, vertical = 3.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            Spacer(Modifier.height(5.dp))

            // With softWrap false, the text does not wrap at the card width, so only explicit line
            // breaks can reach the second of the two allowed lines. The cut is marked with an
            // ellipsis, and a null content_data shows an empty string.
            Text(
                text = dynamicData.content_data?.dongtai_content ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 3.dp, vertical = 0.dp),

                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )
        }

    }
}
