/*
 * Builds two Compose event cards, each drawn from one data object and each opening that object's
 * action link with its action, action_id and action_text when tapped. ZBXCJKView shows a time row,
 * a name, an optional area row and a row with two styled progress readouts, score_data and
 * pm_data. ZBXSshdView shows a time row, a bold name, an optional scrollable intro tag, an
 * optional area row and a row of mixed-size text with an optional status badge. Both cards read
 * their data at each composition and keep no state of their own, apart from the remembered scroll
 * state of the intro tag. parseProgressColor turns the progress color strings into Compose colors
 * and falls back when parsing fails.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Card for a ZBXEventProgressData. Surface with onClick is an experimental Material API, so the
 * opt-in is needed for this overload to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZBXCJKView(
    event: ZBXEventProgressData
) {
    // The Context is captured during composition so that the click lambda, which runs outside
    // composition, can call the actionLink extension on it.
    val context = LocalContext.current
    // 卡片
    Surface(
        onClick = {
            context.actionLink(event.action,event.action_id,event.action_text)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp
    ) {
        // Inner padding is asymmetric: 17dp on the sides, 16dp on top and 14dp at the bottom,
        // inside the 4dp outer padding of the Surface.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 17.dp,
                    top = 16.dp,
                    end = 17.dp,
                    bottom = 14.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 项目时间
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon model is whatever race_time_pic holds, which Coil loads asynchronously.
                // The null second argument is the content description, so accessibility services
                // skip the icon.
                coil.compose.AsyncImage(
                    model = event.race_time_pic,
                    null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                // A null race_time renders as an empty string, so the row keeps the icon and
                // spacer even when there is no text.
                Text(
                    text = event.race_time ?: "",
                    color = ColorExpand.C231618,
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The race name has no maxLines limit, so a long name wraps and makes the card taller.
            Text(
                text = event.race_name ?: "",
                color = ColorExpand.C231618,
                fontSize = 16.sp
            )
            // The whole area row, including its leading spacer, is left out when area is null or
            // empty, so cards without an area leave no 10dp gap.
            if (!event.area.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                // 地址
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the time icon, the area icon is a fixed local drawable, not a value
                    // from the event.
                    coil.compose.AsyncImage(
                        model = R.drawable.ic_coach_dingwei,
                        null,
                        modifier = Modifier.size(14.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Only the area text is held to one line with an ellipsis, so a long area is
                    // cut at the card edge instead of wrapping.
                    Text(
                        text = event.area ?: "",
                        color = ColorExpand.CFF666666,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // 评分
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the score text all width left over after the pm text is
                // measured at its own size. This pushes the pm readout to the right edge of the
                // row.
                Text(
                    buildAnnotatedString {
                        // When score_data is null the annotated string is empty, but the weighted
                        // Text still takes the space, so the pm readout stays on the right.
                        event.score_data?.let {event_score_data ->
                            withStyle(
                                SpanStyle(
                                    color = Color(102, 102, 102),
                                    fontSize = 14.sp
                                )
                            ) { append(event_score_data.progress_name ?: "") }
                            // progress_color is expected to be a string that
                            // android.graphics.Color.parseColor accepts, such as "#RRGGBB" or
                            // "#AARRGGBB"; any other value leaves the default text color. The
                            // value is parsed on every composition of this card.
                            withStyle(
                                SpanStyle(
                                    color = parseProgressColor(event_score_data.progress_color),
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) { append(event_score_data.progress ?: "") }
                        }

                    },
                    modifier = Modifier.weight(1f)
                )
                // Built the same way as the score readout: a gray 14sp label followed by a bold
                // 19sp value colored from progress_color. Without a weight, this Text is only as
                // wide as its content.
                Text(
                    buildAnnotatedString {
                        // A null pm_data produces an empty Text of zero width, leaving the row to
                        // the score readout alone.
                        event.pm_data?.let {event_score_data ->
                            withStyle(
                                SpanStyle(
                                    color = Color(102, 102, 102),
                                    fontSize = 14.sp
                                )
                            ) { append(event_score_data.progress_name ?: "") }
                            // The same color parsing rule as for score_data applies, and it runs
                            // again on each recomposition.
                            withStyle(
                                SpanStyle(
                                    color = parseProgressColor(event_score_data.progress_color),
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) { append(event_score_data.progress ?: "") }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Null becomes an empty string, and any exception parseColor throws is caught, so a bad value
 * never crashes the card. For example, "#C61F3B" yields that opaque color, while "abc" or null
 * yields Color.Unspecified, which lets the value span keep the inherited text color.
 */
private fun parseProgressColor(value: String?): Color =
    runCatching { Color(android.graphics.Color.parseColor(value ?: "")) }
        .getOrDefault(Color.Unspecified)

/**
 * Card for a ZBXEventInfoBean. It takes a shadow container with radius 16 instead of an elevated
 * Surface and handles clicks on the inner Column.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZBXSshdView(
    event: ZBXEventInfoBean
) {
    // Captured for the same reason as in ZBXCJKView, because the click lambda calls actionLink
    // outside composition.
    val context = LocalContext.current
    // 卡片
    CpDefaultShadowView(
        radius = 16
    ) {
        // Here the click target is the Column inside CpDefaultShadowView, so the hit area is the
        // Column's bounds, not the whole shadow container.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // Passes the event's action fields unchanged, exactly as the progress card
                    // does.
                    context.actionLink(event.action,event.action_id,event.action_text)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 项目时间
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // event_time_pic is used as a Coil model, and the null second argument is the
                // content description.
                coil.compose.AsyncImage(
                    model = event.event_time_pic,
                    null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = event.event_time ?: "",
                    color = ColorExpand.C231618,
                    fontSize = 14.sp
                )
            }
            // Fixed 10dp gap between the time row and the name. The later optional rows add their
            // own spacers only when they are shown.
            Spacer(modifier = Modifier.height(10.dp))
            // 项目名称
            Text(
                text = event.event_name ?: "",
                color = ColorExpand.C231618,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The intro tag appears only for a non-empty event_intro, and its 5dp spacer sits
            // inside the check for the same reason as the area spacer.
            if (!event.event_intro.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                // 标签
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Inside horizontalScroll the Text gets unbounded width, so a long intro stays
                    // on one line and scrolls sideways instead of wrapping. The border and text
                    // share the same color.
                    Text(
                        text = event.event_intro ?: "",
                        modifier = Modifier
                            .border(
                                0.5.dp,
                                ColorExpand.CFFC61F3B,
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 1.dp),
                        color = ColorExpand.CFFC61F3B,
                        fontSize = 12.sp
                    )
                }
            }
            // Same rule as the progress card: no area means no spacer and no row.
            if (!event.area.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                // 地址
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed local drawable, so this icon appears whenever area is present.
                    coil.compose.AsyncImage(
                        model = R.drawable.ic_coach_dingwei,
                        null,
                        modifier = Modifier.size(14.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // One line with an ellipsis, so a long area never wraps.
                    Text(
                        text = event.area ?: "",
                        color = ColorExpand.CFF666666,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // 报名时间
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted so that the status badge, when present, sits at the right edge and this
                // text takes the rest of the row.
                Text(
                    buildAnnotatedString {
                        // time_intro wins, then baoming_time_intro, then empty. For example, with
                        // time_intro null and baoming_time_intro "A", the leading label is "A".
                        withStyle(
                            SpanStyle(
                                color = Color(102, 102, 102),
                                fontSize = 14.sp
                            )
                        ) { append(event.time_intro ?: event.baoming_time_intro ?: "") }
                        // Values are drawn in 19sp RGB(193,7,7) and labels in 14sp
                        // RGB(102,102,102), alternating. For example, xs "3", xs_name "a", ff
                        // "20", ff_name "b" reads "3a20b" with only the digits enlarged.
                        withStyle(
                            SpanStyle(
                                color = Color(193, 7, 7),
                                fontSize = 19.sp
                            )
                        ) { append(event.baoming_time_xs ?: "") }
                        withStyle(
                            SpanStyle(
                                color = Color(102, 102, 102),
                                fontSize = 14.sp
                            )
                        ) { append(event.baoming_time_xs_name ?: "") }
                        // Any null piece appends nothing, so missing values collapse without
                        // leaving placeholders.
                        withStyle(
                            SpanStyle(
                                color = Color(193, 7, 7),
                                fontSize = 19.sp
                            )
                        ) { append(event.baoming_time_ff ?: "") }
                        withStyle(
                            SpanStyle(
                                color = Color(102, 102, 102),
                                fontSize = 14.sp
                            )
                        ) { append(event.baoming_time_ff_name ?: "") }
                    },
                    modifier = Modifier.weight(1f)
                )
                // 报名状态
                if (!event.baoming_status_name.isNullOrEmpty()) {
                    // The border always uses this color, whatever the status, so the badge outline
                    // stays the same in both states.
                    val color = ColorExpand.CFFC90202
                    // Only a baoming_status of exactly "1" gives a filled badge with white text.
                    // Any other value, including null, gives a white badge with colored text.
                    val backgroundColor =
                        if (event.baoming_status == "1") ColorExpand.CFFC90202 else Color.White
                    val textColor =
                        if (event.baoming_status == "1") Color.White else ColorExpand.CFFC90202
                    // defaultMinSize keeps the badge at least 80 by 30 dp but lets longer status
                    // names widen it. Border and background use the same 4.5dp corner shape, so
                    // the fill matches the outline.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(
                                minWidth = 80.dp,
                                minHeight = 30.dp
                            )
                            .border(1.dp, color, RoundedCornerShape(4.5.dp))
                            .background(
                                color = backgroundColor,
                                shape = RoundedCornerShape(4.5.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The status name is non-empty here because of the enclosing check, so the
                        // empty fallback is never the displayed text.
                        Text(
                            text = event.baoming_status_name ?: "",
                            color = textColor,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
