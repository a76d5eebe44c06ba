/*
 * Draws one course card in a Compose list from a ZGXCourseBean, passing the owning
 * ZGXMyCourseActivity to the click handlers. From top to bottom the card shows a badge image row,
 * then a cover with the title and credit, then a progress bar with an optional exam button, then
 * the study time and validity text. Every value is read from the bean at each composition, and the
 * class keeps no state of its own. A tap on the card runs CourseActionClick, and the exam button
 * has its own handler that runs ActionClick.
 */
package com.lornenex.module.zhonggaoxie

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable

/**
 * The activity and bean are kept only so they can be handed to the CourseActionClick and
 * ActionClick handlers and read while drawing.
 */
class ZGXMyCourseActivityCourseListItem(private val activity:ZGXMyCourseActivity, private val bean:ZGXCourseBean) {
    /**
     * Item is declared as an extension on BoxScope, so it can only be called from inside a Box
     * content lambda, although the shown body uses no BoxScope member.
     */
    @Composable
    fun BoxScope.Item(){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // A new CourseActionClick is built on every tap and then invoked right away.
                    CourseActionClick(activity, bean).invoke()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arrangement.End pins the badge to the right edge, and the 15dp spacer after it keeps
            // it off that edge.
            Row (
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement= Arrangement.End,
                verticalAlignment= Alignment.Top
            ){
                // bean.getPic() is passed to painterResource, so it must be a drawable resource id.
                Image(painter = painterResource(bean.getPic()), contentDescription = null, modifier= Modifier.width(50.dp))
                Spacer(modifier= Modifier.width(15.dp))
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 0.dp, horizontal = 15.dp),
                horizontalArrangement= Arrangement.Start,
                verticalAlignment= Alignment.Top
            ){
                // Coil loads course_pic asynchronously, and Crop fills the fixed 120x67 frame
                // before the 4dp corner clip is applied.
                AsyncImage(model = bean.course_pic, contentDescription = null, modifier= Modifier
                    .size(width = 120.dp, height = 67.dp)
                    .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop)
                Spacer(modifier= Modifier.width(10.dp))
                // The fixed 67dp height matches the cover, and SpaceBetween pushes the title to
                // the top and the credit to the bottom.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .height(67.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
                    // Setting minLines and maxLines to 2 keeps the title at two lines whether it
                    // is short or long, so every card has the same layout.
                    Text(text = bean.course_name ?:"",
                        color= ColorExpand.CFF333333,
                        fontSize= 15.sp,
                        maxLines = 2,
                        minLines = 2)
                    Spacer(modifier= Modifier.height(8.dp))
                    // credit_color goes through parseColor, for example "#FF5200". A null or
                    // malformed value makes it throw, and runCatching then falls back to
                    // Color.Unspecified, so the text keeps its default color.
                    Text(text = bean.credit ?:"",
                        color= runCatching { Color(android.graphics.Color.parseColor(bean.credit_color)) }.getOrDefault(Color.Unspecified),
                        fontSize= 13.sp)
                }

            }
            Spacer(modifier= Modifier.height(10.dp))
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 0.dp, horizontal = 15.dp),
                horizontalArrangement= Arrangement.Start,
                verticalAlignment= Alignment.Bottom
            ){
                // weight(1f) gives the bar column the width left over after the percentage text
                // and the optional button.
                Column(modifier = Modifier
                    .weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = "完成度",
                        color= ColorExpand.CFF333333,
                        fontSize= 12.sp)
                    Spacer(modifier= Modifier.height(6.dp))
                    Box(    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(
                            color = ColorExpand.CFFEDEFF2,
                            shape = RoundedCornerShape(4.dp)
                        ), contentAlignment = Alignment.TopStart){
                        // The fill fraction is the progress divided by 100, so a progress of 45
                        // fills 0.45 of the grey track.
                        Box(    modifier = Modifier
                            .fillMaxWidth(bean.getProgress()/100f)
                            .height(8.dp)
                            .background(
                                color = ColorExpand.CFF508CEE,
                                shape = RoundedCornerShape(4.dp)
                            ))
                    }
                    // This spacer lifts the bar slightly, because the Row aligns to Bottom and the
                    // percentage text sits level with the bar's lower edge.
                    Spacer(modifier= Modifier.height(4.dp))
                }

                Text(text = "${bean.getProgress()}%",
                    modifier = Modifier
                        .padding(start = 5.dp),
                    color= ColorExpand.CFF333333,
                    fontSize= 12.sp)
                Spacer(modifier= Modifier.width(10.dp))
                // The exam button appears only when exam_status is exactly "1".
                if (bean.exam_status == "1") {
                    Text(text = "去考试", modifier = Modifier
                        .background(
                            color = if(TextUtils.isEmpty(bean.action) && !TextUtils.isEmpty(bean.course_action)) ColorExpand.CFFBFC2CC else ColorExpand.CFF508CEE,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(vertical = 0.dp, horizontal = 5.dp)
                        .noRippleClickable {
                            ActionClick(activity, bean).invoke()
                        }, color = Color.White, fontSize = 12.sp , lineHeight = 24.sp)
                }

            }
            Spacer(modifier= Modifier.height(10.dp))
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 0.dp, horizontal = 15.dp),
                horizontalArrangement= Arrangement.Start,
                verticalAlignment= Alignment.Top
            ){
                // Study time is hidden for status "4" or "5", and also when already_learned_hour
                // is null or empty.
                if (bean.status != "4" && bean.status != "5") {
                    bean.already_learned_hour?.let {
                        if(it.isNotEmpty()) {
                            Text(
                                text = buildAnnotatedString {
                                    append("共学习时长 ")
                                    // Only the hour value gets the orange style, and the label
                                    // keeps the outer Text's color.
                                    withStyle(style = SpanStyle(color = ColorExpand.CFFFF5200, fontSize = 12.sp)) {
                                        append(it)
                                    }
                                    // The trailing space separates the study time from the
                                    // validity text in the same row.
                                    append(" ")
                                },
                                color= ColorExpand.CFF303133,
                                fontSize= 12.sp
                            )
                        }
                    }
                }

                // The validity text is always composed and shows an empty string when yxq_intro is
                // null.
                Text(text = bean.yxq_intro ?:"",
                    color= ColorExpand.CFF303133,
                    fontSize= 10.sp)
            }
            Spacer(modifier= Modifier.height(10.dp))
        }
    }
}
