/*
 * Builds the cells of one landscape score row: each entry of data.itmeArr becomes one weighted
 * cell in the enclosing Row, chosen by its type. Type "14" is a tappable follow icon, type "2" an
 * avatar with a name, and every other type a text cell drawn by the activity's scoreText. Every
 * cell except the icon is followed by activity.scoreLine(). The weights match
 * ScoreLandscapeWeight: 2 for "2" and "3", 1.5 for "5", and 1 for all others, including "14".
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R

/**
 * A null itmeArr yields an empty row, because the safe call skips the loop.
 */
internal fun LandscapeScoreLine(
    data: ZBXScoreItemBean,
    activity: ZBXScoreActivity
): @Composable RowScope.() -> Unit = {
    data.itmeArr?.forEach { bean ->
        when (bean.type) {
            "14" -> {
                // The icon resource depends on whether name is "Y"; the cell takes weight 1, draws
                // at 15 by 14 dp, and taps go to LandscapeScoreClick with no ripple.
                Image(
                    painter = painterResource(if (bean.name == "Y") R.drawable.ic_zbx_guanzhu else R.drawable.ic_zbx_guanzhu2),
                    contentDescription = null,
                    modifier = Modifier.weight(1f)
                        .size(15.dp, 14.dp)
                        .noRippleClickable(LandscapeScoreClick(bean, activity, data))
                )
            }

            "2" -> {
                // The avatar cell has weight 2 and holds a 5 dp gap, a 22 dp cropped avatar with
                // rounded corners, another 5 dp gap, and then the name on one line, cut off with
                // an ellipsis.
                Row(
                    modifier = Modifier.weight(2f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(5.dp))
                    AsyncImage(
                        model = bean.touxiang,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp).clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = bean.name ?: "",
                        color = Color.Black,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // A row of three non-icon entries and one icon therefore gets three scoreLine
                // calls.
                activity.scoreLine()
            }

            "3" -> {
                with(activity) { scoreText(text = bean.name ?: "", weight = 2f) }
                activity.scoreLine()
            }

            "5" -> {
                with(activity) { scoreText(text = bean.name ?: "", weight = 1.5f) }
                activity.scoreLine()
            }

            else -> {
                // Any unlisted type, including a null type, falls back to weight 1, and a null
                // name shows as empty text.
                with(activity) { scoreText(text = bean.name ?: "", weight = 1f) }
                activity.scoreLine()
            }
        }
    }
}
