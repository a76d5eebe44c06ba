/*
 * Places a collapsible header above a content area inside a SwipeRefreshBox, both in one
 * vertically scrolling Column. The header's measured pixel height is the point past which a
 * nested-scroll connection stops taking the scroll. The content gets the full viewport height, so
 * the Column's scroll range equals the header height.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 *
 * 简介：顶部视图可收起和展开
 *
 *
 */
/**
 * @param onRefresh 刷新
 * @param modifier modifier
 * @param top 顶部视图内容 可收起和展开
 * @param content content
 */
@Composable
fun  CpScrollTopView(
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    top: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Shared by verticalScroll and the connection; its value is how many pixels of the header are
    // hidden.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    var allHeight = 0.dp
    // Header height in pixels, written by onSizeChanged and read on every pre-scroll; it stays 0
    // until the first layout.
    var mTopHeight = remember { mutableIntStateOf(0) }
    SwipeRefreshBox(
        onRefresh,modifier
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
        ) {
            allHeight = maxHeight
            // Consumes scroll while the top view is not fully collapsed, so it collapses before the content scrolls
            val connection =
                object : NestedScrollConnection {
                    override fun onPreScroll(
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        if (available.y == 0f)
                            return Offset.Zero
                        // Once the header is fully hidden, the scroll is left for the content to
                        // take.
                        if (scrollState.value >= mTopHeight.intValue) {
                            return Offset.Zero
                        } else {
                            // At the very top, a downward drag is passed on, so SwipeRefreshBox
                            // can use it to refresh.
                            if (scrollState.value == 0 && available.y > 0) {
                                return Offset.Zero
                            }
                            // scrollBy suspends, so it runs in a coroutine. For example, with a
                            // 300 px header, a value of 100 and available.y of -40, the state
                            // scrolls to 140, and returning all of available keeps the delta from
                            // being applied again.
                            scope.launch {
                                scrollState.scrollBy(-available.y)
                            }
                            return available
                        }
                    }
                }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .nestedScroll(connection)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .onSizeChanged {
                            mTopHeight.intValue = it.height
                        }
                ) {
                    top()
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(allHeight)
                ) {
                    content()
                }
            }
        }
    }
}
