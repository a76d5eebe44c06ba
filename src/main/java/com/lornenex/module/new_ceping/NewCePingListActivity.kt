/*
 * Builds a screen with a title bar, a two-tab pager of paged lists and a floating release button
 * stacked over the lists. The presenter holds all the state: titleState, incomeDataState,
 * releaseExamState and the per-tab pages. The composables read that state and are redrawn when it
 * changes. Each tab goes through renderPage, which starts loading its page and draws the rows in a
 * SwipeRefresh list. renderStatusRow draws a horizontally scrolling strip of progress nodes for a
 * list of items.
 */
package com.lornenex.module.new_ceping

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpTabAndPageView
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseNewActivity
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseNewGrActivity
import com.lornenex.sporteducation.signup_release.exam_release_list.NewCePingItembean
import kotlinx.coroutines.CoroutineScope

/**
 * The activity is its own view and takes its presenter from createPresenter, which assigns the
 * presenter field used by every composable below.
 */
class NewCePingListActivity : BaseDataBindComposeActivity<NewCePingListActivityView, NewCePingListActivityPresenter>(), NewCePingListActivityView {

    @Composable
    override fun ContextComposeView() {
        // The Box stacks its children, so the release Text placed after the Column is drawn over
        // the lists at the bottom edge.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(ColorExpand.CFFF9F9F9)) {
                // The title text comes from presenter.titleState. The right-hand slot draws
                // something only when incomeDataState holds an item, and otherwise stays empty.
                titleBar(title = presenter.titleState.value, bg = Color.White,
                    rigContext = {
                        presenter.incomeDataState.value?.also { itemdata ->
                            Text(
                                itemdata.name ?: "",
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(end = 12.dp)
                                    .noRippleClickable {
                                        // A click builds a ContextActionClick from this activity
                                        // and the current item, then invokes it at once.
                                        ContextActionClick(this@NewCePingListActivity, itemdata).invoke()
                                    },
                                color = Color(itemdata.color?.let {
                                    // The color string must be in a form that
                                    // android.graphics.Color.parseColor accepts, such as
                                    // "#RRGGBB". A null color falls back to 0, which is fully
                                    // transparent.
                                    android.graphics.Color.parseColor(
                                        it
                                    )
                                } ?: 0),
                                fontSize = 15.sp
                            )
                        }
                    })
                // A 15dp white strip under the title, with a 0.5dp line drawn along its top edge.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp)
                    .background(Color.White)) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(ColorExpand.C10000000))
                }
                // Two tabs whose labels come from StatusTextMapper. The lambda gets the tab index
                // and draws that page with renderPage.
                CpTabAndPageView(
                    2,
                    StatusTextMapper,
                    selectColor = ColorExpand.CFF508CEE,
                    defColor = ColorExpand.CFF666666,
                ) { pageIndex ->
                    renderPage(pageIndex)
                }
            }
            // Modifier order matters here. The horizontal padding and bottom alignment come first,
            // and the 20dp bottom padding follows them, so it acts as a margin. The shadow comes
            // before the rounded background, so both share the 16dp corners. The 52sp line height
            // sets the button height.
            Text(
                "测评发布",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .then(
                        Modifier
                            .shadow(5.dp, RoundedCornerShape(16.dp), ambientColor = ColorExpand.CFF508CEE)
                            .background(
                                if (presenter.releaseExamState.value == "Y") ColorExpand.CFF508CEE else ColorExpand.CFF999999,
                                RoundedCornerShape(16.dp)
                            )
                    )
                    .noRippleClickable {
                        // When the state is not "Y" a click does nothing. When it is "Y", the
                        // stored "user_role" string (default "0") picks the target screen: "1"
                        // opens ExamReleaseNewGrActivity and anything else opens
                        // ExamReleaseNewActivity.
                        if (presenter.releaseExamState.value == "Y")
                            if (SPUtils.getString2("user_role", "0") == "1") {
                                // Both branches start their screen with request code 1000.
                                startActivityForResult(
                                    Intent(
                                        this@NewCePingListActivity,
                                        ExamReleaseNewGrActivity::class.java
                                    ),
                                    1000
                                )
                            } else {
                                startActivityForResult(
                                    Intent(
                                        this@NewCePingListActivity,
                                        ExamReleaseNewActivity::class.java
                                    ),
                                    1000
                                )
                            }
                    },
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 52.sp
            )
        }
    }

    override fun createPresenter() {
        // Assigns the presenter instance that all composables in this class read from.
        presenter = NewCePingListActivityPresenter()
    }

    @Composable
    fun renderPage(pageIndex: Int) {
        // This scope is tied to this page's composition and is handed to the row renderer for any
        // coroutines it starts.
        val scope = rememberCoroutineScope()
        // pages must hold an entry for each tab index passed by CpTabAndPageView, so indices 0 and
        // 1.
        val databean = presenter.pages[pageIndex]
        // Keyed on the page bean, so loadPage runs when the page first composes or the bean
        // instance changes, not on every recomposition.
        LaunchedEffect(databean) {
            presenter.loadPage(databean)
        }
        // The row renderer is rebuilt on each recomposition, using the same bean, activity and
        // scope as the list.
        val row = NewCePingListActivityPage5(databean, this, scope)
        // The list shows databean.list. Pull-to-refresh and load-more are both wired to actions
        // built from the same bean. ItemIndexSelector supplies the item keys.
        SwipeRefresh(databean.list,
            onRefresh = PageResetAction(databean, this),
            onLoad = PageNextAction(databean, this),
            key = ItemIndexSelector) { index, item ->
            with(row) { invoke(index, item) }
        }
    }

    @Composable
    fun renderStatusRow(listState: List<NewCePingItembean>, scope: CoroutineScope) {
        val scState = rememberScrollState()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .horizontalScroll(scState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom) {
            listState.forEachIndexed { index, itembean ->
                var color1 = ColorExpand.CFFC9DBFA
                var color2 = ColorExpand.CFFC9DBFA
                var textc = ColorExpand.CFF999999
                var img = painterResource(id = R.drawable.ic_newceping_point3)
                // "Y" and "W" differ only in their icon; both color the left half and make the
                // text white. "G" colors both halves blue and turns the text blue.
                when (itembean.jdStatus) {
                    "Y" -> {
                        color1 = ColorExpand.CFF508CEE
                        textc = Color.White
                        img = painterResource(id = R.drawable.ic_newceping_point2)
                    }
                    "W" -> {
                        color1 = ColorExpand.CFF508CEE
                        textc = Color.White
                        img = painterResource(id = R.drawable.ic_newceping_point4)
                    }
                    "G" -> {
                        color1 = ColorExpand.CFF508CEE
                        color2 = ColorExpand.CFF508CEE
                        textc = ColorExpand.CFF508CEE
                        img = painterResource(id = R.drawable.ic_newceping_point1)
                    }
                }
                // The first node's left half and the last node's right half are made transparent,
                // so the line never runs past the ends. A list with one item hides both halves.
                if (index == 0) {
                    color1 = Color.Transparent
                }
                if (index == listState.size - 1) {
                    color2 = Color.Transparent
                }
                // A "Y" node is 85dp wide with 12sp text and a 17dp top offset; the others are
                // 75dp wide with 10sp text and a 15dp offset.
                Column(modifier = Modifier.width(if (itembean.jdStatus == "Y") 85.dp else 75.dp)) {
                    // An aspect ratio of 1.5 makes the height width/1.5: about 56.7dp for an 85dp
                    // node and 50dp for a 75dp node.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.5f)) {
                        AsyncImage(
                            model = itembean.jdPic,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillHeight
                        )
                        Text(
                            itembean.name ?: "",
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = if (itembean.jdStatus == "Y") 17.dp else 15.dp),
                            color = textc,
                            fontSize = if (itembean.jdStatus == "Y") 12.sp else 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The two halves share the width equally through weight(1f). The 16dp icon is
                    // centered on top of the point where they meet.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(4.dp)
                                    .background(color1)
                            )
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(4.dp)
                                    .background(color2)
                            )
                        }
                        Image(
                            painter = img,
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }
        // Runs again whenever listState changes. animateScrollTo suspends until each scroll ends,
        // so every "Y" item is scrolled to in turn and the last one decides where the row rests.
        // The target is in pixels and is clamped to the maximum scroll. For example, index 2 gives
        // 0 and index 4 gives 4 × 190 = 760.
        LaunchedEffect(listState) {
            for (i in listState.indices) {
                if (listState[i].jdStatus == "Y") {
                    scState.animateScrollTo(if (i < 3) 0 else i * 190)
                }
            }
        }
    }

    /**
     * Calls super first, then adds the string "请" to the inherited errNeedBackMsg list and shows
     * the progress indicator. The presenter's loading calls are started later, from renderPage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errNeedBackMsg.add("请")
        showProgress()
    }
}
