/*
 * Renders one event card in Compose. The class is itself a composable function value, so a caller
 * builds it from a ZBXEventData and invokes it inside a composition. The card stacks the activity
 * name, a row with a small remote icon and the time text, and a bottom row with up to two
 * label-and-value texts taken from score_data and pm_data. Every nullable text falls back to an
 * empty string, so a missing field leaves blank space rather than failing.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.ColorExpand

class ZBXCJKViewContent(private val event: ZBXEventData) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 17.dp, top = 16.dp, end = 17.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title line; a null activity_name renders as empty text, but the 8.dp spacer below
            // still applies.
            Text(text = event.activity_name ?: "", color = ColorExpand.C231618, fontSize = 16.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // Time row: Coil loads the icon from activity_time_pic at 14.dp, and it is centered
            // vertically beside the 12.sp time text.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    AsyncImage(
                        model = event.activity_time_pic,
                        modifier = Modifier.size(14.dp),
                        contentDescription = null)
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(text = event.activity_time ?: "", color = ColorExpand.CFF666666, fontSize = 12.sp)
                }
            )
            Spacer(modifier = Modifier.height(5.dp))
            // This row fills the width so the weight on the first text can push the second block
            // to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    event.score_data?.run{
                        // Weight 1f gives the score text all the width left after pm_data is
                        // measured, so pm_data sits at the far end; if score_data is null there is
                        // no weighted child and the pm_data text starts at the left.
                        Text(text = buildAnnotatedString{
                            // The label is drawn in grey RGB 102,102,102 at 14.sp, and the value
                            // follows directly with no separator.
                            withStyle(style=SpanStyle(color=Color(102,102,102),fontSize=14.sp)){
                                append(progress_name?:"")
                            }
                            // progress_color must be a string that
                            // android.graphics.Color.parseColor accepts, such as #FF3300 for an
                            // opaque orange-red; a null color gives Color.Unspecified, so the
                            // value takes the Text's default color.
                            withStyle(
                                style = SpanStyle(
                                    color = progress_color?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified,
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(progress ?: "")
                            }
                        },modifier = Modifier.weight(1f))
                    }
                    event.pm_data?.run{
                        // Same label-and-value layout as the score block but without a weight, so
                        // it takes only its own text width.
                        Text(text = buildAnnotatedString{
                            withStyle(style=SpanStyle(color=Color(102,102,102),fontSize=14.sp)){
                                append(progress_name?:"")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = progress_color?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified,
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(progress ?: "")
                            }
                        })
                    }
                }
            )
        }
    }
}
