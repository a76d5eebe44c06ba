/*
 * Draws an 85dp-tall, full-width title bar with a back arrow at the bottom left, a centred title
 * along the bottom and a bottom-right slot that holds caller content plus an optional share icon.
 * All three children use the same 15dp by 13dp padding, so they line up along the bottom edge.
 * Back taps close the hosting activity unless backClick returns false, and share taps go to
 * shareData.
 */
package com.lornenex.common.compose_view

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.sporteducation.R

/**
 * With the default backClick, which always returns true, a back tap finishes the activity.
 */
@Composable
fun titleBar(
    showShare:Boolean=false,
    title: String,
    bg: Color = ColorExpand.CFFF9F9F9,
    titleColor: Color = ColorExpand.C231618,
    backImg: Painter = painterResource(R.drawable.back2),
    rigContext: @Composable BoxScope.() -> Unit = {},
    shareData: () -> Unit={},
    backClick: () -> Boolean = { true },
) {
    // The context is read during composition and captured by the back arrow's click lambda.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(85.dp)
            .background(bg)
    ) {
        Image(
            painter = backImg,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 13.dp)
                .width(10.dp)
                .height(17.5.dp)
                .align(Alignment.BottomStart)
                .noRippleClickable {
                    // Finish the hosting activity only when backClick allows it
                    if (context is Activity && backClick()) {
                        // The && short-circuits, so backClick is never called when the context is
                        // not an Activity, and any side effect inside it is skipped there.
                        context.finish()
                    }
                }
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 13.dp)
                .align(Alignment.BottomCenter),
            color = titleColor,
            fontSize = 17.sp,
        )

        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 13.dp)
                .align(Alignment.BottomEnd)
        ) {
            // Caller content is drawn first, so the share icon drawn after it sits on top wherever
            // the two overlap.
            rigContext()
            if (showShare){
               Image(painter = painterResource(id = R.drawable.ic_fenxiang),
                   contentDescription =null,
                   modifier = Modifier.size(16.dp).align(Alignment.BottomStart).clickable {
                       shareData()
                   })
            }
        }
    }
}
