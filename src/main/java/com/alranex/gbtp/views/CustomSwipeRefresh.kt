/*
 * Wraps a LazyColumn in an accompanist SwipeRefresh, so that pulling down calls onReload and
 * reaching the end of the list calls onLoadMore. The built-in indicator is replaced by an empty
 * lambda. Instead, while a pull is in progress, a spacer that follows the pull distance and a
 * loading row are drawn above the list. A derived "reached bottom" flag is watched through
 * snapshotFlow inside a LaunchedEffect, so onLoadMore fires when that flag turns true. A matching
 * loading row is always appended as the list's last item.
 */
package com.alranex.gbtp.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun LoadMoreAndRefresh(
    modifier: Modifier = Modifier.fillMaxSize(),
    onReload: ()->Unit,
    onLoadMore: ()->Unit,
    swipeEnabled: Boolean = true,
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.()->Unit
){
    // isRefreshing starts false and nothing here changes it, so this state only tracks the gesture
    // and its offset.
    val swipeState = rememberSwipeRefreshState(isRefreshing = false)
    val isReachedBottom by remember{
        // visibleItemsInfo includes partly visible items. For example, first index 7, 3 visible
        // and 10 total gives true. The total includes the appended loading row, so that row must
        // be on screen.
        derivedStateOf { state.firstVisibleItemIndex+state.layoutInfo.visibleItemsInfo.size == state.layoutInfo.totalItemsCount }
    }
    val showTopProg by remember{
        // True only while the user is dragging and has pulled the indicator below its rest
        // position.
        derivedStateOf { swipeState.isSwipeInProgress&&swipeState.indicatorOffset>0 }
    }
    // Keyed on Unit, so one collector runs for the composable's lifetime and re-reads the derived
    // flag on every change.
    LaunchedEffect(Unit){
        // Load more only once the end is reached and the list is scrolled past its first item
        snapshotFlow { isReachedBottom }
            .collect{
                // For example, if all 3 items fit on screen, the first index stays 0 and no load
                // is requested.
                if(it&&state.firstVisibleItemIndex!=0){
                    onLoadMore()
                }
            }
    }
    SwipeRefresh(state = swipeState,
        onRefresh = onReload,
        swipeEnabled = swipeEnabled,
        indicator = { _, _ -> }
    ){
        Column(modifier = Modifier.fillMaxWidth()){
            if(showTopProg){
                // The offset is capped at 50 and used as dp: an offset of 30 gives 30.dp, and an
                // offset of 80 gives 50.dp.
                Spacer(modifier = Modifier.height( if(swipeState.indicatorOffset>50) 50.dp else swipeState.indicatorOffset.dp))
                loadProgress()
            }
            LazyColumn(
                modifier = modifier,
                state = state
            ) {
                content()
                // Added after the caller's items, so it is always last and is counted in
                // totalItemsCount.
                item {
                    Row (modifier = Modifier.fillMaxWidth().height(30.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically){
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color(0xFF06397D))
                        Spacer(modifier = Modifier.width(10.dp))
                        Text("加载中")
                    }
                }
            }
        }
    }
}

/**
 * Draws a centered 30dp row with a 20dp spinner and a text label, shown above the list during a
 * pull.
 */
@Composable
fun loadProgress(){
    Row (modifier = Modifier.fillMaxWidth().height(30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically){
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color(0xFF06397D))
        Spacer(modifier = Modifier.width(10.dp))
        Text("加载中")
    }
}
