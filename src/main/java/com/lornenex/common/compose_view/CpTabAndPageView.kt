/*
 * Builds a tab strip above a horizontal pager, and both share one PagerState, so tapping a tab and
 * swiping a page move the same current page. The strip draws one equally weighted column per page.
 * The column whose index equals currentPage gets a larger font, the selected text color and a
 * colored underline. Tapping a column animates the pager to its index. The caller's center content
 * sits between strip and pager, and the context lambda supplies each page's body by index.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

//滑动式tab
//启动用到了协程
@Composable
fun CpTabAndPageView(
    tabCount: Int,
    //默认文案
    getTag: (Int) -> String,
    pageState: PagerState = rememberPagerState(pageCount = { tabCount }),
    //选中状态下下划线的颜色
    selectColor: Color = ColorExpand.CFFC61F3B,
    //选中状态下字体的颜色
    selectTextColor: Color = selectColor,
    //默认颜色
    defColor: Color = ColorExpand.C231618,
    //tab背景色
    tabBg: Color = Color.Transparent,
    // 预加载页数，默认0
    beyondBoundsPageCount: Int = 0,
    //中间的
    center: @Composable () -> Unit = { },
    context: @Composable PagerScope.(Int) -> Unit
) {
    val pagerState = pageState
    // Animated scrolling is a suspend call, so clicks need a scope bound to this composition; it
    // is cancelled once the view leaves the composition.
    val scope = rememberCoroutineScope()
    Row(
        Modifier
            .fillMaxWidth()
            .background(tabBg)
            .padding(
                bottom = 10.dp
            ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The count comes from the state, not tabCount: tabCount only sizes the default state, so
        // a caller-supplied state decides how many tabs appear.
        for (i in 0 until pagerState.pageCount) {
            val selected = i == pagerState.currentPage
            Column(
                Modifier
                    .weight(1f)
                    .noRippleClickable {
                        scope.launch {
                            pagerState.animateScrollToPage(i)
                        }

                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    getTag(i),
                    fontSize = if (selected) 17.sp else 16.sp,
                    color = if (selected) selectTextColor else defColor,
                )
                Spacer(Modifier.height(2.dp))
                // The 32×3 dp bar is drawn on every tab, transparent when unselected, so all tabs
                // keep the same layout and only the color changes.
                Box(
                    modifier = Modifier
                        .size(32.dp, 3.dp)
                        .background(
                            if (selected) selectColor else Color.Transparent,
                            RoundedCornerShape(1.dp)
                        ),
                )
            }
        }

    }
    // The row, center content and pager are emitted as siblings, so they stack vertically only
    // when the caller places this inside a Column.
    center()
    // With the default beyondBoundsPageCount of 0, only pages in the viewport are composed; 1
    // would also keep one neighbour on each side composed.
    HorizontalPager(
        pagerState,
        modifier = Modifier.fillMaxSize(),
        beyondViewportPageCount = beyondBoundsPageCount,
        verticalAlignment = Alignment.Top,
        pageContent = { context(it) },
    )
}
