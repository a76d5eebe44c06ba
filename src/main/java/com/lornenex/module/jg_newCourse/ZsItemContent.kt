/*
 * Renders one item card inside a parent Box, with an image pinned to the right edge and a text
 * column on the left. The column holds a two-line bold title, a 5dp gap, and a 12sp line that
 * joins rz_title with intro. When rz_name is present, a colored badge is drawn over the start of
 * the title, and an invisible copy of that name pads the title so its visible words begin after
 * the badge.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.gdmap.R
import com.lornenex.sporteducation.R as SportR

@Composable
fun BoxScope.ZsItemContent(zsData: NewJGEUserInfoBean.ManyDataBean.ZzzsDataBean.ZsDataBean) {
    // Fills the parent so that the image and the column can each be aligned against the card's own
    // edges.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        AsyncImage(
            model = zsData.pic, contentDescription = null,
            modifier = Modifier
                .align(
                    Alignment.CenterEnd
                )
                .size(83.dp, 60.dp)
                .background(
                    Color.Red
                )
        )
        // SpaceBetween pushes the title block to the top of the column and the intro line to its
        // bottom.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(0.7f)
                .matchParentSize(), verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The transparent prefix reserves room for the badge drawn over it below
                val text = buildAnnotatedString {
                    // With a null or empty rz_name no hidden prefix is added and the badge is
                    // skipped as well, so the title starts at the left edge.
                    if (!zsData.rz_name.isNullOrEmpty()) {
                        withStyle(style = SpanStyle(color = colorResource(id = R.color.transparent))) {
                            // The trailing # adds one more hidden character of width. For example,
                            // rz_name "VIP" and name "Coach" give "VIP#Coach", with only "Coach"
                            // visible.
                            append("${zsData.rz_name}#")
                        }
                    }
                    append(zsData.name ?: "")
                }
                // minLines = 2 keeps the title two lines tall even for a short name, so its block
                // keeps a fixed height. A longer title is cut with an ellipsis after its second
                // line.
                Text(
                    text = text, color = colorResource(id = SportR.color.c231816),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis,
                    maxLines = 2, minLines = 2
                )
                if (!zsData.rz_name.isNullOrEmpty()) {
                    // The badge is placed in the same Box after the title, so it is drawn on top
                    // of the transparent prefix at the top-start corner.
                    Text(
                        text = zsData.rz_name ?: "",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .background(
                                color = runCatching { Color(android.graphics.Color.parseColor(zsData.rz_color)) }
                                    .getOrDefault(Color.Gray),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(horizontal = 5.dp),
                        color = Color.White, fontSize = 9.sp, lineHeight = 14.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            // The two parts are joined with no separator, and a null part adds nothing. For
            // example, rz_title "A" with a null intro gives "A".
            Text(
                text = (zsData.rz_title ?: "") + (zsData.intro ?: ""),
                color = ColorExpand.CFF8F8B8B, fontSize = 12.sp
            )
        }
    }
}
