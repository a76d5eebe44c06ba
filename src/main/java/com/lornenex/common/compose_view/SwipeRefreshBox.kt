/*
 * Wraps a Column of content in a pull-to-refresh box, where a swipe state from
 * rememberSwipeRefreshState supplies a pull distance that shifts the content and a status row. A
 * refresh sets reloadPre and calls onRefresh, and a LaunchedEffect clears reloadPre one second
 * later. The status row's visibility and text follow reloadPre, dragging and that distance.
 */
package com.lornenex.common.compose_view

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * modifier goes to the inner Column; the outer Box carries only the swipe modifier.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SwipeRefreshBox(
    onRefresh:() -> Unit,
    modifier: Modifier = Modifier,
    boxContent:@Composable BoxScope.() -> Unit = {},
    content: @Composable ColumnScope.()->Unit,
) {
    // At density 2 this is 32 px, so the status row appears once position reaches 16 px.
    val px16 = with(LocalDensity.current) {
        16.dp.toPx()
    }
    // Never written here; it is passed to rememberSwipeRefreshState as reLoadPre and selects the
    // refreshing message.
    val dragging = remember { mutableStateOf(false) }
    val reloadPre = remember { mutableStateOf(false)  }

    val swipeRefreshState = rememberSwipeRefreshState(
        refreshing = reloadPre.value,
        onRefresh = {
            reloadPre.value = true
            onRefresh()
        },
        reLoadPre = dragging
    )


    // The effect exists only while reloadPre is true, and after 1000 ms it clears the flag
    // whatever onRefresh has done.
    if (reloadPre.value)
        LaunchedEffect(reloadPre.value) {
            delay(1000)
            reloadPre.value = false
        }
    val swipeModifier = Modifier.swipeRefresh(swipeRefreshState)


    /**
     * content区域可以根据下拉的距离平移中心
     */
    Box(modifier = swipeModifier) {
        // Content follows the full pull distance while the status row moves by half.
        Column(modifier =
            modifier.graphicsLayer {
                translationY =
                    swipeRefreshState.position
            }
            ) {
            content()
        }


        // Drawn after the Column, so it sits above the content but below the status row.
        boxContent()

        //状态提示区域
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    translationY = swipeRefreshState.position.times(0.5f)
                },
            visible = reloadPre.value || swipeRefreshState.position >= px16.times(0.5f),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            // reloadable area
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // h < 80 means position under 160 px.
                val h = swipeRefreshState.position.times(0.5)

                if (!dragging.value && h < 80)
                    Text(text = "下拉可以刷新", color = Color.DarkGray)
                else if (dragging.value)
                    Text(text = "刷新中,请稍后...", color = Color.DarkGray)
                else
                    Text(text = "释放立刻刷新", color = Color.DarkGray)
            }
        }

    }

}
