package com.lornenex.module.new_jineng

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.new_jineng.bean.JigouData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink

@Composable
fun kaodianItem(jigouData: JigouData, tag: String = ""){
    val context = LocalContext.current
    // Emitted outside the Row, so the 10dp gap lands in the caller's layout and separates cards
    // only when the parent stacks children vertically.
    Spacer(modifier = Modifier.height(10.dp))
    // The first padding is the outer margin, because it comes before the background. The second is
    // inner padding, so content gets 100 - 2 × 15 = 70dp of height, matching the 70dp image and
    // column.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)
        .padding(horizontal = 15.dp, vertical = 0.dp)
        .background(Color.White, RoundedCornerShape(8.dp))
        .padding(15.dp)
        .noRippleClickable {
            actionLink(context, jigouData.action, jigouData.action_id, jigouData.action_text)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        Image(
            painter = rememberAsyncImagePainter(model = jigouData.touxiang),
            contentDescription = "",
            modifier = Modifier.size(70.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // SpaceBetween pins the name to the top, the chips and stars to the middle, and the counts
        // to the bottom of the 70dp.
        Column(
            modifier = Modifier.height(70.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = jigouData.jg_short.toString(),
                color = ColorExpand.C231816,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Box(modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart){
                // Chips get 70% of the width and scroll sideways; the stars are overlaid at the
                // right end of the same Box.
                Row(modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {
                    jigouData.item_data?.forEach {
                        Text(
                            text = it.item ?: "",
                            modifier = Modifier
                                .background(ColorExpand.CFFC61F3B, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 8.sp
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                }

                Row(modifier = Modifier.align(alignment = Alignment.CenterEnd),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start) {
                    // A missing or non-integer value such as "4.5" gives 0 stars; a negative count
                    // draws none.
                    repeat(jigouData.star?.toIntOrNull() ?: 0){
                        Image(painter = painterResource(id = R.drawable.ic_jigou_star), contentDescription = null, modifier = Modifier.size(13.dp))
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                }
            }

            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                Text(
                    text = "${jigouData.teacher_num}  ${jigouData.student_num}",
                    color = ColorExpand.C231816,
                    fontSize = 13.sp
                )
                // Takes all leftover width so the distance sits at the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = jigouData.distance.toString(),
                    color = ColorExpand.CFF999999,
                    fontSize = 13.sp
                )
            }
        }

    }
}
