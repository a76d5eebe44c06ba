/*
 * Shows a list of ad images as a horizontally paged banner that advances by itself, with optional
 * page dots underneath. loopBanner builds the pager and the dots from one PagerState. startLoop
 * moves that same state forward on the composition's coroutine scope, so the dots read currentPage
 * and follow both swipes and automatic moves. Tapping an image hands that ad's action fields to
 * actionLink.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.baselib.beans.AdBean
import com.lornenex.sporteducation.focuslink.actionLink
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 轮播广告
 * point 焦点是否显示
 *
 */
@Composable
fun loopBanner(
    list: List<AdBean>,
    point: Boolean? = true,
    horizontalDp: Dp = 15.dp,
    spacerHeigth: Int = 15,
    phoneH: Int = 160,
    padH: Int = 190,
    roundDp: Dp = 12.dp,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = horizontalDp, vertical = 0.dp)
        .height(LocalContext.current.getDpSize(phoneH, padH))
        .clip(RoundedCornerShape(roundDp)),
    tag: String? = "",
) {
    // An empty list returns before any state is created, so nothing is drawn (not even the top
    // spacer) and no loop is started.
    if (list.isEmpty()) return
    val context = LocalContext.current
    val videoIsPlay = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The page count is read from list.size through the lambda, so three ads give pages 0, 1 and
    // 2.
    val pagerState = rememberPagerState(pageCount = { list.size })
    // With the constant key true, the effect starts the loop once when the banner enters
    // composition, not on each recomposition. The loop runs on the scope from
    // rememberCoroutineScope, which is cancelled when the banner leaves composition, so onDispose
    // has nothing to stop.
    DisposableEffect(true) {
        startLoop(scope, pagerState, videoIsPlay)
        onDispose {
        }
    }
    Spacer(Modifier.height(spacerHeigth.dp))
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The default modifier sets the height from getDpSize(phoneH, padH), adds horizontalDp
        // padding and clips to roundDp corners. A caller's modifier replaces all of this. The
        // getOrNull guard leaves a page blank if its index has no item.
        HorizontalPager(state = pagerState, modifier = modifier) { pageIndex ->
            val item = list.getOrNull(pageIndex) ?: return@HorizontalPager
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        item.ad_pic,
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().noRippleClickable {
                        context.actionLink(
                            item.ad_go_action, item.ad_go_action_id, item.ad_go_action_text
                        )
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        point?.let {
            // Dots appear only when point is true and there are at least two ads. A null point
            // hides them the same as false.
            if (it && list.size > 1) {
                Row(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each page gets one 5dp dot. The current page uses ColorExpand.CFFC61F3B and
                    // the others are white. A 5dp spacer follows every dot, the last one included.
                    for (iteration in 0 until pagerState.pageCount) {
                        Box(
                            modifier = Modifier.size(5.dp)
                                .background(if (pagerState.currentPage == iteration) ColorExpand.CFFC61F3B else Color.White,
                                    RoundedCornerShape(5.dp / 2))
                        )
                        Spacer(Modifier.width(5.dp))
                    }
                }
            }
        }
    }
}

// Every 8 seconds advances to the next page (wrapping around) unless the user is scrolling or a video is playing.
private fun startLoop(scope: CoroutineScope, page: PagerState, videoIsPlay: MutableState<Boolean>) {
    scope.launch {
        delay(8000L)
        // Both conditions are checked only after the 8-second wait. If either blocks the move,
        // this cycle is skipped and the next one waits another full 8 seconds.
        if (!page.isScrollInProgress && !videoIsPlay.value) {
            // The last page wraps to the first. With 3 pages and currentPage 2, 2 + 1 >= 3 gives
            // 0. From page 0 it gives 1.
            val indexToGo = if (page.currentPage + 1 >= page.pageCount) 0 else page.currentPage + 1
            try {
                page.animateScrollToPage(indexToGo)
            } catch (e: CancellationException) {
                // A drag interrupts the animation; the chain only ends when the scope itself is cancelled.
                if (!scope.isActive) throw e
            }
        }
        // Each cycle launches a fresh coroutine instead of looping inside this one. The next
        // launch is reached after the animation ends, after it is interrupted, or when the move
        // was skipped.
        startLoop(scope, page, videoIsPlay)
    }
}
