package com.lornenex.module.new_jineng

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Lays out one card per coach in a single row; cards share the width equally because each takes
 * weight 1f. With three or more items no placeholders are added, so every item is squeezed into
 * one row.
 */
@Composable
fun userItems(list: List<HomeTagJiaoLian>, searchText: String? = null) {
    val context = LocalContext.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        list.forEachIndexed { index, lian ->
            Spacer(Modifier.width(7.5.dp))
            // fillMaxHeight makes all cards as tall as the row, so they line up.
            Column(
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .shadow(4.dp)
                    .background(Color.White)
                    .padding(7.dp)
                    .noRippleClickable {
                        actionLink(
                            context,
                            actionType = lian.action,
                            actionId = lian.action_id,
                            actionText = lian.action_text
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = rememberAsyncImagePainter(lian.an_inch_photo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(154.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(6.5.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name is trimmed and cut to at most 4 characters so it fits beside the
                    // rank badge. A null name shows as empty.
                    Text(
                        (lian.realname?.trim()?.take(4) ?: ""),
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(5.dp))

                    Image(
                        painter = rememberAsyncImagePainter(lian.rank_dj),
                        contentDescription = null,
                        modifier = Modifier
                            .width(26.5.dp)
                            .height(12.5.dp)
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))

                // Scrolls sideways so a long tag list stays on one line instead of wrapping or
                // shrinking.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Tags are comma-separated, and empty segments are skipped, so "a,,b," shows
                    // only "a" and "b".
                    lian.item?.split(",")?.forEach {
                        if (it.isNotEmpty()) {
                            Text(
                                it,
                                modifier = Modifier
                                    .background(
                                        ColorExpand.CFFC61F3B,
                                        RoundedCornerShape(2.dp)
                                    )
                                    .padding(3.dp, 0.dp),
                                color = Color.White,
                                fontSize = 9.sp

                            )
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                    }
                    // A 10dp-high spacer keeps the tag row from collapsing when there are no tags,
                    // so cards without tags keep roughly the same layout.
                    if (lian.item.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }


            }

            // Closes the row with the same 7.5dp gap used before each card. Together with the
            // 3.5dp row padding this gives 11dp at both outer edges and 7.5dp between cards.
            if (index == list.size - 1) {
                Spacer(Modifier.width(7.5.dp))
            }
        }

        // Empty placeholders so fewer than three items keep the same width
        for (i in 0 until (3 - list.size)) {
            Spacer(Modifier.width(7.5.dp))
            Box(Modifier.fillMaxHeight().weight(1f)) {}
        }
    }

}
