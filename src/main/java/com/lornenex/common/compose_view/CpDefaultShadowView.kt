/*
 * Draws a full-width card with a hand-painted shadow: CpDefaultShadowView stacks four translucent
 * rounded rectangles under a white one inside drawBehind, then lays its content over them in a
 * padded Box. Pixel values come from dpToPx on the current Context and are captured by the draw
 * lambda. CpDefaultShadowViewTop instead puts a thin gradient strip above column content.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lornenex.module.coach.ui.activity.dpToPx

/**
 * The side paddings default to padding, so one value covers all sides and any side can be
 * overridden.
 */
@Composable
fun CpDefaultShadowView(
    padding: Int = 0,
    radius: Int = 8,
    paddingTop:Int = padding,
    paddingLeft:Int = padding,
    paddingRig:Int = padding,
    paddingBottom:Int = padding,
    whitePadding:Int = 5,
    mContext: @Composable BoxScope.() -> Unit
) {

    val context = LocalContext.current
    // Every layer uses this radius, so shadow rings and card keep matching corners.
    val radiusF =context.dpToPx(radius).toFloat()
    val dpToP1 = context.dpToPx(1).toFloat()
    val dpToP2 = context.dpToPx(2).toFloat()
    val dpToP3 = context.dpToPx(3).toFloat()
    val dpToP4 = context.dpToPx(4).toFloat()
    val whitePaddingF = context.dpToPx(whitePadding).toFloat()

    // Content is inset by 5 dp plus each side padding; whitePadding moves only the white card, not
    // the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Stacked translucent rounded rects form the shadow, covered by a white card
            .drawBehind {
                drawRoundRect(
                    color = ColorExpand.C04231618,
                    topLeft = Offset(dpToP1, dpToP1),
                    size = Size(size.width - dpToP1, size.height - dpToP1),
                    cornerRadius = CornerRadius(radiusF, radiusF)
                )
                // From here on, size shrinks by 1.5 times the offset, so each ring sits off
                // centre: in a 300 px box with dpToP2 = 6, it spans x = 6 to 297.
                drawRoundRect(
                    color = ColorExpand.C05231618,
                    topLeft = Offset(dpToP2, dpToP2),
                    size = Size(size.width - dpToP2 * 1.5f, size.height - dpToP2 * 1.5f),
                    cornerRadius = CornerRadius(radiusF, radiusF)
                )
                drawRoundRect(
                    color = ColorExpand.C06231618,
                    topLeft = Offset(dpToP3, dpToP3),
                    size = Size(size.width - dpToP3 * 1.5f, size.height - dpToP3 * 1.5f),
                    cornerRadius = CornerRadius(radiusF, radiusF)
                )
                drawRoundRect(
                    color = ColorExpand.C07231618,
                    topLeft = Offset(dpToP4, dpToP4),
                    size = Size(size.width - dpToP4 * 1.5f, size.height - dpToP4 * 1.5f),
                    cornerRadius = CornerRadius(radiusF, radiusF)
                )

                // With the default whitePadding of 5, the card leaves 5 dp top and left but 3 dp
                // right and bottom, so the shadow rim is wider on the top and left.
                drawRoundRect(
                    color = Color.White,
                    topLeft = Offset(whitePaddingF, whitePaddingF),
                    size = Size(size.width - whitePaddingF * 1.6f, size.height - whitePaddingF * 1.6f),
                    cornerRadius = CornerRadius(radiusF, radiusF)
                )
            }
            .padding(start = 5.dp+paddingLeft.dp, top = 5.dp+paddingTop.dp, end = 5.dp+paddingRig.dp, bottom = 5.dp+paddingBottom.dp),
        contentAlignment = Alignment.TopStart
    ){
        // Content draws after drawBehind, so it sits above shadow and card.
        mContext()
    }
}




/**
 * Places a 5 dp vertical gradient strip above the column content.
 */
@Composable
fun CpDefaultShadowViewTop(mContext: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(5.dp)
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(0f to ColorExpand.C04231618, Float.POSITIVE_INFINITY to ColorExpand.C15231618),
                    startY = 0f
                )
            )
        )

        mContext()

    }

}
