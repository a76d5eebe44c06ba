/*
 * Wraps a LazyColumn or LazyVerticalGrid in a Box that listens for pull-down gestures through a
 * SwipeRefreshState, and asks the caller for the next page when the last item is composed. The
 * state's pull offset moves the list down by the full distance and a status row by half of it. The
 * caller's refreshing flag is pushed back into the state after each composition. Load-more runs on
 * shared MutableState flags: the item code sets isLoadMore and calls onLoad, the container shows a
 * bottom spinner and clears the flag after one second, and the caller's loading flag holds off
 * further requests. rememberSwipeRefreshState must supply the state that Modifier.swipeRefresh
 * then feeds with pull and release events.
 */
package com.lornenex.common.compose_view

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lornenex.sporteducation.R
import kotlinx.coroutines.delay
import androidx.compose.foundation.lazy.grid.itemsIndexed as gridItemsIndexed

/**
 * Pull-to-refresh list with a load-more hook; the modifier argument goes to the LazyColumn, while
 * the outer Box only fills the width and carries the gesture handling when refreshEnabled is true.
 * A null or empty list while not refreshing shows the empty view built from nullResid and
 * nullViewBottom as one row under topView.
 */
@Composable
fun <T> SwipeRefresh(
    items: List<T>?,
    refreshing: MutableState<Boolean> = remember { mutableStateOf(false) },
    loading: MutableState<Boolean> = remember { mutableStateOf(false) },
    onRefresh: () -> Unit,
    onLoad: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    key: ((Int, T) -> Any)? = null,
    contentType: (Int, T) -> Any? = { _, _ -> null },
    refreshEnabled: Boolean = true,
    nullResid: Int = R.drawable.ic_newjg_kongde,
    nullViewBottom: @Composable ColumnScope.() -> Unit = {},
    topView: LazyListScope.() -> Unit = {},
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    // Handed to each row as loadMoreEn; the effect below sets it back to true at first composition
    // and whenever the list size changes, including to or from null.
    val loadMoreEnabled = remember { mutableStateOf(true) }
    LaunchedEffect(key1 = items?.size) {
        loadMoreEnabled.value = true
    }
    // The 16.dp size serves only as a pull threshold; at density 2.75 it is 44 px, so the header
    // appears once the pull reaches 22 px.
    val loadingHeight = 16.dp
    val loadingHeightPx = with(LocalDensity.current) {
        loadingHeight.toPx()
    }
    // Given to the state and read by the header text, where a true value always selects the middle
    // label.
    val reloadPre = remember { mutableStateOf(false) }
    val swipeRefreshState = rememberSwipeRefreshState(refreshing.value, onRefresh, reLoadPre = reloadPre)
    // derivedStateOf makes readers recompose only when the threshold comparison flips, not on
    // every pixel of pull.
    val reloadPrePon = remember { derivedStateOf { swipeRefreshState.position >= loadingHeightPx * 0.5f } }
    val isLoadMore = remember { mutableStateOf(false) }

    // The effect key is the state object itself, which never changes, so the one-second timer
    // starts each time this branch enters composition and hides the bottom spinner whether or not
    // onLoad has finished.
    if (isLoadMore.value) {
        LaunchedEffect(key1 = isLoadMore) {
            delay(1000)
            isLoadMore.value = false
        }
    }
    Box(
        modifier = if (refreshEnabled)
            Modifier
                .fillMaxWidth()
                .swipeRefresh(swipeRefreshState)
        else
            Modifier.fillMaxWidth()
    ) {
        // graphicsLayer translation moves the drawn list by the pull distance without a new layout
        // pass, so items keep their measured positions.
        LazyColumn(
            modifier = modifier.graphicsLayer { translationY = swipeRefreshState.position },
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement
        ) {
            topView()
            // The empty view is withheld while refreshing, so a refresh of an empty list shows
            // only topView and the header.
            if ((items.isNullOrEmpty()) && !refreshing.value) {
                item {
                    SwipeRefreshNullView(nullResid, nullViewBottom)

                }
            }

            // key and contentType are passed by position, matching itemsIndexed's parameter order;
            // a null list becomes an empty one, so no rows are composed.
            itemsIndexed((items ?: arrayListOf()),
                key, contentType) { index, item ->
                SwipeRefreshItem(
                    index,
                    item,
                    items,
                    itemContent,
                    loading,
                    isLoadMore,
                    loadMoreEnabled,
                    listState,
                    onLoad
                )

            }
        }
        // The bottom spinner depends only on isLoadMore, so it stays up for about one second per
        // load request.
        AnimatedVisibility(
            visible = isLoadMore.value,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(10.dp),
                strokeWidth = 2.dp,
                color = Color.LightGray
            )
        }
        // The header follows the pull at half speed: with a 200 px pull it sits 100 px down while
        // the list sits 200 px down.
        AnimatedVisibility(
            visible = refreshing.value || reloadPrePon.value,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .graphicsLayer { translationY = swipeRefreshState.position * 0.5f },
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The 80 is compared with half the pull in pixels: a 120 px pull gives 60 and the
                // first label, while a 200 px pull gives 100 and the third label, unless reloadPre
                // is already set.
                if (!reloadPre.value && swipeRefreshState.position * 0.5 < 80) {
                    Text(text = "下拉可以刷新", color = Color.DarkGray)
                } else if (reloadPre.value) {
                    Text(text = "刷新中,请稍后...", color = Color.DarkGray)
                } else {
                    Text(text = "释放立刻刷新", color = Color.DarkGray)
                }
            }
        }

    }
}

/**
 * Grid form of SwipeRefresh with the same pull and load-more flow, but without topView, the
 * row-level load-more flag or a configurable empty view; here the Box fills the whole size.
 */
@Composable
fun <T> SwipeRefreshGrid(
    items: List<T>?,
    refreshing: MutableState<Boolean> = remember { mutableStateOf(false) },
    loading: MutableState<Boolean> = remember { mutableStateOf(false) },
    onRefresh: () -> Unit,
    onLoad: () -> Unit,
    cells: GridCells = GridCells.Fixed(2),
    modifier: Modifier = Modifier,
    listState: LazyGridState = rememberLazyGridState(),
    refreshEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    key: ((Int, T) -> Any)? = null,
    contentType: (Int, T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyGridScope.(index: Int, item: T) -> Unit
) {
    val loadingHeight = 16.dp
    val heightPx = with(LocalDensity.current) {
        loadingHeight.toPx()
    }
    val reloadPre = remember { mutableStateOf(false) }
    val swipeRefreshState = rememberSwipeRefreshState(refreshing.value, onRefresh, reLoadPre = reloadPre)
    val isLoadMore = remember { mutableStateOf(false) }
    if (isLoadMore.value) {
        LaunchedEffect(key1 = isLoadMore) {
            delay(1000)
            isLoadMore.value = false
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .run {
                // run keeps the modifier chain intact and adds the pull handler only when
                // refreshEnabled is true.
                if (refreshEnabled)
                    swipeRefresh(swipeRefreshState)
                else
                    this
            }
    ) {
        // Unlike the list, the empty image sits in the Box beneath the grid rather than as an
        // item, so it does not move with the pull and always uses the same drawable.
        if (items.isNullOrEmpty() && !refreshing.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(100.dp))
                Image(
                    painter = painterResource(R.drawable.ic_newjg_kongde),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                )
            }
        }
        LazyVerticalGrid(
            columns = cells,
            modifier = modifier.graphicsLayer {
                translationY = swipeRefreshState.position
            },
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement
        ) {

            // The explicit label picks the grid's LazyGridScope as receiver, since
            // SwipeRefreshGridItem extends that scope and not the per-item scope of this lambda.
            gridItemsIndexed((items ?: arrayListOf()), key, contentType = contentType) { index, item ->
                this@LazyVerticalGrid.SwipeRefreshGridItem(
                    index,
                    item,
                    items,
                    itemContent,
                    loading,
                    isLoadMore,
                    onLoad
                )
            }
        }
        AnimatedVisibility(
            visible = isLoadMore.value,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(10.dp),
                strokeWidth = 2.dp,
                color = Color.LightGray
            )
        }
        // Same threshold as the list header, but position is read here directly without
        // derivedStateOf, so this recomposes on each pull change.
        AnimatedVisibility(
            visible = (refreshing.value || swipeRefreshState.position >= heightPx * 0.5f),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    val swipeY = swipeRefreshState.position * 0.5f
                    translationY = swipeY
                },
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                if (!reloadPre.value && swipeRefreshState.position * 0.5 < 80) {
                    Text(text = "下拉可以刷新", color = Color.DarkGray)
                } else if (reloadPre.value) {
                    Text(text = "刷新中,请稍后...", color = Color.DarkGray)
                } else {
                    Text(text = "释放立刻刷新", color = Color.DarkGray)
                }
            }
        }
    }
}

/**
 * Empty-list item of [SwipeRefresh]: the image [resid] with [viewBottom] under it.
 */
@Composable
private fun LazyItemScope.SwipeRefreshNullView(@DrawableRes resid: Int, viewBottom: @Composable ColumnScope.() -> Unit) {
    // SwipeRefreshItemContent returns a function, which is then applied to this item scope.
    SwipeRefreshItemContent(resid, viewBottom)(this)
}

/**
 * One row of [SwipeRefresh]: the caller's content; the last row also watches for load-more.
 */
@Composable
private fun <T> LazyItemScope.SwipeRefreshItem(
    index: Int,
    item: T,
    items: List<T>?,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
    loading: MutableState<Boolean>,
    isLoadMore: MutableState<Boolean>,
    loadMoreEn: MutableState<Boolean>,
    listState: LazyListState,
    onLoad: () -> Unit
) {
    // Hands the list, states and callback over, then runs the resulting content with this scope
    // and the row index.
    SwipeRefreshItemBody(items ?: listOf(item), itemContent, loading, isLoadMore, items, loadMoreEn, listState, onLoad)(this, index)
}

/**
 * One cell of [SwipeRefreshGrid]: the caller's content; reaching the last cell loads the next page
 * once, unless a refresh or a load-more is running.
 */
@Composable
private fun <T> LazyGridScope.SwipeRefreshGridItem(
    index: Int,
    item: T,
    items: List<T>?,
    itemContent: @Composable LazyGridScope.(index: Int, item: T) -> Unit,
    loading: MutableState<Boolean>,
    isLoadMore: MutableState<Boolean>,
    onLoad: () -> Unit
) {
    itemContent(index, item)
    // Keyed on the list size, so the once-only guard resets whenever a page arrives; with 20
    // items, index 19 triggers one load, and after the list grows to 40, index 39 may trigger the
    // next.
    val loadStarted = remember(items?.size) { mutableStateOf(false) }
    // On a two-column grid of 20 items, the triggering cell is the right cell of the tenth row;
    // the caller's loading flag must be false as well.
    if (items != null && index == items.lastIndex && !loading.value && !isLoadMore.value && !loadStarted.value) {
        // Keyed on size too, so recomposing the same last cell does not restart the effect;
        // loadStarted and isLoadMore block new effects until the size changes and the parent's
        // one-second timer ends.
        LaunchedEffect(key1 = items.size) {
            loadStarted.value = true
            isLoadMore.value = true
            onLoad()
        }
    }
}

/**
 * 下拉记载
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun rememberSwipeRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshTrigger: Dp = PullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset,
    reLoadPre: MutableState<Boolean>? = null
): SwipeRefreshState {
    // Throws IllegalArgumentException during composition when the trigger distance is zero or
    // negative.
    require(refreshTrigger > 0.dp) { "The refresh trigger must be greater than zero!" }
    val scope = rememberCoroutineScope()
    // rememberUpdatedState lets the remembered state call the latest onRefresh lambda without
    // being rebuilt.
    val onRefreshState = rememberUpdatedState(onRefresh)
    val density = LocalDensity.current
    val refreshTriggerPx = with(density) { refreshTrigger.toPx() }
    val refreshingOffsetPx = with(density) { refreshingOffset.toPx() }
    // Keyed only on the coroutine scope, which stays the same while this call is in composition,
    // so later changes to the offsets, density or reLoadPre are not passed to an existing state.
    val state = remember(scope) {
        SwipeRefreshState(
            scope = scope,
            onRefresh = onRefreshState,
            refreshingOffset = refreshingOffsetPx,
            refreshTriggerDistance = refreshTriggerPx
        ).also { it.reLoadPre = reLoadPre }
    }
    // SideEffect runs after each successful composition and copies the caller's refreshing flag
    // into the state, rather than writing it during composition.
    SideEffect {
        state.isRefreshing = refreshing
    }
    return state
}

/**
 * Attaches Material pullRefresh with the state's onPull and onRelease as its handlers, so every
 * pull delta and release velocity goes to the state; enabled is passed through unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
fun Modifier.swipeRefresh(state: SwipeRefreshState, enabled: Boolean = true): Modifier {
    return inspectable(
        inspectorInfo = debugInspectorInfo {
            // The inspector entry carries the same name as Material's own modifier and lists the
            // state and the enabled flag for layout inspection tools.
            name = "pullRefresh"
            properties["state"] = state
            properties["enabled"] = enabled
        }
    ) {
        Modifier.pullRefresh(
            state::onPull,
            state::onRelease,
            enabled,
        )
    }
}
