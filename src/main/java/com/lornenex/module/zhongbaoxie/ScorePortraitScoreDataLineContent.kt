/*
 * Lays out one data line of the portrait score table inside a row that the caller supplies. Each
 * entry of data.itmeArr becomes one cell, chosen by its type string, and takes a share of the row
 * width through Modifier.weight. Text cells are drawn by the activity's scoreText. Every cell
 * except the type "14" icon is followed by activity.scoreLine(), so the activity supplies both the
 * cell styling and whatever scoreLine emits. A tap on the icon goes to PortraitScoreClick.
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
 * Holds the row bean and the activity and caches nothing, so every recomposition reads
 * data.itmeArr again and rebuilds all cells in list order.
 */
internal class ScorePortraitScoreDataLineContent(private val data: ZBXScoreItemBean, private val activity: ZBXScoreActivity) {
    /**
     * Receives the caller's RowScope as a parameter rather than as a receiver, so with(rowScope)
     * below is what lets Modifier.weight resolve.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            // Retrieve itemArr from data, only if not null
            data.itmeArr?.forEach {
                // Types are matched as exact strings. "2", "3", "4", "5" and "14" have their own
                // cells; anything else, including a null type or "02", gets a plain text cell of
                // weight 1.
                when (it.type) {
                    "2" -> {
                        // Weights are shares of the width left after unweighted siblings are
                        // measured. For types "2", "3" and "4", the cells get 2, 1 and 0.8 out of
                        // 3.8, which is about 53%, 26% and 21%.
                        Row(
                            modifier = Modifier.weight(2f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            content = {
                                Spacer(
                                    modifier = Modifier.width(5.dp)
                                )
                                if (!it.touxiang.isNullOrEmpty()) {
                                    // The image is drawn only for a non-null, non-empty touxiang.
                                    // Its trailing spacer sits inside the same if, so a missing
                                    // image leaves only the single leading 5dp gap before the
                                    // name. The 12dp corners are more than half the 22dp side, so
                                    // the clip comes out round.
                                    AsyncImage(
                                        model = it.touxiang,
                                        contentDescription = null,
                                        modifier = Modifier.size(22.dp)
                                            .clip(RoundedCornerShape(12.dp)),
                                        contentScale = ContentScale.Crop,
                                    )

                                    Spacer(
                                        modifier = Modifier.width(5.dp)
                                    )
                                }

                                Text(
                                    text = it.name ?: "",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )

                                Spacer(
                                    modifier = Modifier.width(5.dp)
                                )
                            },
                        )
                        // Every branch except "14" ends with scoreLine(), so an icon cell is the
                        // only one without it.
                        activity.scoreLine()
                    }

                    "3" -> {
                        // with(activity) brings the activity into scope so that its scoreText can
                        // be called on rowScope. Weight 1 matches the else branch.
                        with(activity) { rowScope.scoreText(text = it.name ?: "", weight = 1f) }
                        activity.scoreLine()
                    }

                    "4" -> {
                        with(activity) { rowScope.scoreText(text = it.name ?: "", weight = 0.8f) }

                        activity.scoreLine()
                    }

                    "5" -> {
                        // This is the widest text column: weight 1.3, against 1 for type "3" and
                        // 0.8 for type "4".
                        with(activity) { rowScope.scoreText(text = it.name ?: "", weight = 1.3f) }
                        activity.scoreLine()
                    }

                    "14" -> {
                        // ic_zbx_guanzhu shows only when name is exactly "Y". Any other value,
                        // including null, shows ic_zbx_guanzhu2. A tap runs
                        // PortraitScoreClick with both the item and the whole row,
                        // without a ripple.
                        Image(
                            painter = painterResource(id = if (it.name == "Y") R.drawable.ic_zbx_guanzhu else R.drawable.ic_zbx_guanzhu2),
                            contentDescription = null,
                            modifier = Modifier
                                .weight(1f)
                                .size(15.dp, 14.dp)
                                .noRippleClickable(PortraitScoreClick(it, activity, data)),
                        )
                    }

                    else -> {
                        with(activity) { rowScope.scoreText(text = it.name ?: "", weight = 1f) }
                        activity.scoreLine()
                    }
                }
            }
        }
    }
}
