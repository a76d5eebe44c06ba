/*
 * Shows a score table whose rows come from the presenter, with filter chips, a name search, a
 * banner in portrait and a draggable button that switches the screen between portrait and
 * landscape. onCreate restores the filters, the search text and the rotation fields from the saved
 * bundle, reads the id from the intent and starts the orientation listener, which onDestroy stops;
 * onSaveInstanceState writes the same keys back. views picks scorePORTRAIT or scoreLANDSCAPE from
 * the current configuration, and both share scoreSearch, scoreDataTitle and scoreDataView, which
 * reads the presenter's follow and list items and pages through them with page and getList. The
 * button's position lives in offsetX and offsetY, which onWindowFocusChanged seeds and the drag
 * handler in carBt moves and clamps.
 */
package com.lornenex.module.zhongbaoxie

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.searchView
import com.lornenex.common.compose_view.SwipeRefreshBox
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.ShareUtils

class ZBXScoreActivity : BaseDataBindComposeActivity<ZBXScoreActivityView, ZBXScoreActivityPresenter>(), ZBXScoreActivityView {

    override fun getLayoutResId(): Int {
        return R.layout.ly_compose_view
    }

    /**
     * onCreate uses presenter right after super.onCreate, so this has to have run by then.
     */
    override fun createPresenter() {
        presenter = ZBXScoreActivityPresenter()
    }

    @Composable
    override fun ContextComposeView() {
        views()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable("sex") as? ZBXScoreSelectBean)?.let {
            presenter.selectedSex.value = it
        }
        (savedInstanceState?.getSerializable("jv") as? ZBXScoreSelectBean)?.let {
            presenter.selectedJsType.value = it
        }
        // A missing extra becomes an empty id rather than null.
        presenter.id = intent.getStringExtra("id") ?: ""
        // On a fresh start there is no bundle, so the search text is set to an empty string.
        presenter.realname.value = savedInstanceState?.getString("name") ?: ""
        changeOrientationTime = savedInstanceState?.getLong("changeOrientationTime") ?: 0L
        // Comparing with true turns the null from a missing bundle into false.
        useTap = savedInstanceState?.getBoolean("isUseTap") == true

        // The listener is created lazily on this first access and is disabled again in onDestroy.
        orientationListener.enable()
    }

    /**
     * Writes the keys onCreate reads back; the two selections are written only when set, which
     * matches the safe casts on restore, and the rotation fields are kept so they outlive the
     * recreation that an orientation change can cause.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.selectedSex.value?.let {
            outState.putSerializable("sex",it)
        }
        presenter.selectedJsType.value?.let {
            outState.putSerializable("jv",it)
        }
        outState.putLong("changeOrientationTime", changeOrientationTime)
        outState.putBoolean("isUseTap", useTap)
        outState.putString("name", presenter.realname.value)
    }

    var orientation:Int = 0
    /**
     * Time in milliseconds of the last tap on the rotate button; 0 until a tap or a restore sets
     * it.
     */
    var changeOrientationTime = 0L
    /**
     * Set true by a tap on the rotate button and not reset anywhere in this class.
     */
    var useTap = false
    override fun getLayoutId(): Int {
        // Display rotations 0 and 2 are the 0 and 180 degree positions and give 1; the 90 and 270
        // degree positions give 2.
        val rotation = windowManager.defaultDisplay.rotation
        return if (rotation == 0
            || rotation == 2) {
            1
        } else {
            2
        }
    }
    override fun needSetOrientation(): Boolean {
        return false
    }

    val orientationListener: OrientationEventListener by lazy { ZBXScoreOrientationListener(this) }
    override fun onDestroy() {
        super.onDestroy()
        orientationListener.disable()
    }


    /**
     * Button offset in pixels from the top-left corner of the Box in views.
     */
    val offsetY = mutableIntStateOf(0)
    val offsetX = mutableIntStateOf(0)
    @Composable
    fun carBt() {
        val configuration = LocalConfiguration.current
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // A tap records the time and sets useTap, then requests the opposite orientation: portrait
        // when the configuration is landscape, otherwise sensor landscape, which follows the
        // device to either landscape side.
        Image(
            painter = painterResource(R.drawable.ic_xuanzhuan),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .offset {
                    // The lambda form of offset reads the state during placement, so each drag
                    // step re-places the button without recomposing views.
                    IntOffset(
                        offsetX.intValue,
                        offsetY.intValue
                    )
                }
                .noRippleClickable(
                    onClick = {
                        changeOrientationTime = System.currentTimeMillis()
                        useTap = true
                        requestedOrientation = if (isLandscape) {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                    }
                )
                .pointerInput(Unit) {
                    // Fractions of a pixel are carried into the next step, so a slow drag moves.
                    var restX = 0f
                    var restY = 0f
                    // Worked example: drag steps of 0.4 px move nothing on the first step (rest
                    // 0.4), nothing on the second (0.8) and 1 px on the third (1.2, leaving 0.2);
                    // toInt truncates toward zero, so negative fractions are carried the same way.
                    detectDragGestures(
                        onDrag = { _, dragAmount ->
                            restX += dragAmount.x
                            restY += dragAmount.y
                            offsetX.intValue += restX.toInt()
                            offsetY.intValue += restY.toInt()
                            restX -= restX.toInt()
                            restY -= restY.toInt()
                            if (offsetX.intValue > window.decorView.width - 200) {
                                offsetX.intValue = window.decorView.width - 200
                            }
                            if (offsetY.intValue > window.decorView.height - 700) {
                                offsetY.intValue = window.decorView.height - 700
                            }
                            if (offsetX.intValue < 0) {
                                offsetX.intValue = 0
                            }
                            if (offsetY.intValue < 0) {
                                offsetY.intValue = 0
                            }
                        }
                    )
                }
        )
    }

    /**
     * An axis still at 0 is treated as not yet placed and set to the drag handler's upper bound,
     * near the bottom-right corner, so a button dragged to exactly 0 on an axis goes back there
     * the next time the window gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if(offsetX.intValue == 0) {
                offsetX.intValue = window.decorView.width - 200
            }
            if (offsetY.intValue == 0) {
                offsetY.intValue = window.decorView.height - 700
            }
        }
    }

    @Composable
    fun views() {
        val mConfiguration = LocalConfiguration.current //获取当前配置
        val  mOrientation = mConfiguration.orientation     //获取屏幕方向
        // The layout follows the configuration, so each rotation recomposes views and switches
        // between the two table layouts.
        val isLandscape = mOrientation == Configuration.ORIENTATION_LANDSCAPE
        Column (
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The share action passes presenter.shareData as it is at the moment of the tap.
            titleBar(
                showShare = true,
                title = presenter.title.value ?: "",
                shareData = {
                    ShareUtils.showShareDialog(this@ZBXScoreActivity,presenter.shareData)
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The banner is shown only in portrait, above the table.
                    if (!isLandscape) {
                        loopBanner(
                            presenter.banners,
                            horizontalDp = 12.dp,
                            phoneH = 130,
                            padH = 150,
                            roundDp = 7.dp
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        scorePORTRAIT()
                    } else {
                        scoreLANDSCAPE()
                    }
                }
                // Placed after the Column in the same Box, so the rotate button is drawn over the
                // table and its offset is measured from the Box's top-left corner.
                carBt()
            }
        }
    }


    @Composable
    fun scorePORTRAIT() {
        // Each row is drawn by ScorePortraitScoreDataLineContent inside the row border; the type
        // "2" cell is the row's click target.
        val scoreDataLine: @Composable (item: ZBXScoreItemBean) -> Unit = { item ->
            scoreRowBorder(
                bean = item.itmeArr?.firstOrNull {
                    it.type == "2"
                }
            ) {
                // The value built from the item and the activity is invoked with the row's
                // RowScope, so its cells can take weights inside the bordered row.
                ScorePortraitScoreDataLineContent(item, this@ZBXScoreActivity)(this)
            }
        }

        // Header weights are relative: with three options of types 1, 2 and 3 the total is 0.49,
        // so the first cell gets 0.15/0.49, about 31 percent of the row, and the other two about
        // 35 percent each.
        val scoreWidget: (ZBXScoreSelectBean) -> Float = {
            if (it.type == "1") 0.15f else 0.17f
        }

        scoreSearch()
        Spacer(modifier = Modifier.height(5.dp))
        scoreDataTitle(
            scoreWidget
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom text is placed after the list in the same Box, so it is drawn over the
            // list, 20 dp above its bottom edge.
            scoreDataView(scoreDataLine, 45.dp)
            // Nothing is shown while bottomData is null; a missing name shows empty text and a
            // missing color falls back to #333333.
            presenter.bottomData.value?.let {
                Text(
                    text = it.action_name ?: "",
                    modifier = Modifier.align(
                        Alignment.BottomCenter
                    ).padding(
                        bottom = 20.dp
                    ),
                    color = Color(color = (it.action_color ?: "#333333").toColorInt()),
                    fontSize = 14.sp
                )
            }
        }
    }

    @Composable
    fun scoreLANDSCAPE() {
        val scoreDataLine: @Composable (item: ZBXScoreItemBean) -> Unit = { item ->
            scoreRowBorder(
                bean = item.itmeArr?.firstOrNull {
                    // As in portrait, the row's first type "2" cell, or null when there is none,
                    // is the bean handed to the row's click handler.
                    it.type == "2"
                },
                content = LandscapeScoreLine(item, this@ZBXScoreActivity)
            )
        }

        // Landscape header weights are the per-type weights LandscapeScoreLine uses for its cells.
        val scoreWidget: (ZBXScoreSelectBean) -> Float = ScoreLandscapeWeight
        scoreSearch()
        Spacer(modifier = Modifier.height(5.dp))
        scoreDataTitle(
            scoreWidget
        )
        // Landscape uses 20 dp of vertical list padding and shows no bottom text.
        scoreDataView(scoreDataLine, 20.dp)
    }

    @Composable
    fun scoreSearch() {
        val configuration = LocalConfiguration.current
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Landscape leaves out the jv chip and puts the name search left with sex right; portrait
        // puts jv and sex on the left and the name search at the right edge, with a weighted
        // spacer pushing the two groups apart.
        if (isLandscape) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                selectName(this@ZBXScoreActivity)
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                selectSex(this@ZBXScoreActivity)
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                selectJv(this@ZBXScoreActivity)
                Spacer(modifier = Modifier.width(8.dp))
                selectSex(this@ZBXScoreActivity)
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                selectName(this@ZBXScoreActivity)
            }
        }
    }

    @Composable
    fun scoreDataTitle(
        getWidget: (ZBXScoreSelectBean) -> Float
    ) {
        // Uses the same 15 dp side padding and 32 dp height as scoreRowBorder, so the header spans
        // the same width as the rows below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(32.dp)
                .background(
                    ColorExpand.CFFC90202,
                    RoundedCornerShape(
                        topStart = 4.dp, topEnd = 4.dp
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One header cell per title option, in the presenter's order, each weighted by
            // getWidget.
            presenter.titleOptions.forEach {
                scoreText(
                    text = it.name ?: "",
                    weight = getWidget(it),
                    color = Color.White
                )
            }
        }
    }

    @Composable
    fun scoreDataView(
        scoreDataLine: @Composable (item: ZBXScoreItemBean) -> Unit,
        bottomPadding: Dp
    ) {
        // Pulling to refresh sets page back to 1 before getList, so the presenter loads the first
        // page again.
        SwipeRefreshBox(
            onRefresh = {
                presenter.page = 1
                presenter.getList()
            },
            modifier = Modifier.fillMaxSize()
        ) {
            Column (
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The vertical content padding adds the given space above the first item and below
                // the last one.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical =  bottomPadding)
                ) {
                    // The followed players come first, then the whole list, each under its own
                    // header row when it has rows.
                    if (presenter.followItems.isNotEmpty()) {
                        item {
                            scoreRowBorder {
                                Text(
                                    text = presenter.followActionName.value,
                                    color = ColorExpand.CFFC90202,
                                    fontSize = 14.sp,
                                )
                            }
                        }
                    }
                    items(count = presenter.followItems.size) { index ->
                        scoreDataLine(presenter.followItems[index])
                    }
                    if (presenter.listItems.isNotEmpty()) {
                        item {
                            scoreRowBorder {
                                Text(
                                    text = presenter.actionName.value,
                                    color = ColorExpand.CFFC90202,
                                    fontSize = 14.sp,
                                )
                            }
                        }
                    }
                    items(count = presenter.listItems.size) { index ->
                        // Showing the last row asks for the next page.
                        if (index == presenter.listItems.lastIndex) {
                            // Keyed on the list size: while the last row stays composed, the next
                            // page is asked for once per size, and a page that adds no rows leaves
                            // the key unchanged, so no further request follows until the size
                            // changes or that row leaves and re-enters composition.
                            LaunchedEffect(presenter.listItems.size) {
                                presenter.page += 1
                                presenter.getList()
                            }
                        }
                        scoreDataLine(presenter.listItems[index])
                    }
                    // The no-data placeholder appears only when both the follow list and the main
                    // list are empty.
                    if (presenter.followItems.isEmpty() && presenter.listItems.isEmpty()) {
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 100.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_no_data_hd),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(100.dp)
                                            .background(color = Color.White)
                                            .padding(10.dp)
                                    )
                                    Spacer(modifier = Modifier.height(10.dp))
                                    Text(text = "暂无数据", color = Color.Black, fontSize = 14.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The RowScope receiver lets each cell take a weight, so its width is a share of the row;
     * longer text is cut to a single line.
     */
    @Composable
    fun RowScope.scoreText(
        text: String,
        weight: Float,
        color: Color = androidx.compose.ui.graphics.Color.Black,
        textAlign: TextAlign = TextAlign.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(weight),
            color = color,
            fontSize = 13.sp,
            textAlign = textAlign,
            maxLines = 1
        )
    }

    /**
     * Draws one table row: full width less 15 dp on each side, 32 dp tall, with a 1 dp red line
     * along its bottom edge. Header rows pass no bean; ScoreRowBorderClick receives the bean and
     * the activity in both cases.
     */
    @Composable
    fun scoreRowBorder(
        bean: ZBXScoreSelectBean? = null,
        content :@Composable RowScope.() -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(32.dp)
                .noRippleClickable(
                    onClick = ScoreRowBorderClick(bean, this@ZBXScoreActivity)
                )
                .drawBehind {
                // The line runs along y equal to size.height, the row's bottom edge, and is drawn
                // behind the row's content.
                drawLine(
                    color = Color(0xFFC90202),
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
           content()
        }
    }

    /**
     * A 0.5 dp vertical divider that fills the height of its parent.
     */
    @Composable
    fun scoreLine() {
        Box(modifier = Modifier
            .width(0.5.dp)
            .fillMaxHeight()
            .background(color = ColorExpand.CFFC90202)
        )
    }

    /**
     * Shows the selected jv option's name, or empty text when none is selected;
     * ScoreSearchSelectJv handles the tap.
     */
    @Composable
    private fun selectJv(activity: ZBXScoreActivity) {
        Row(modifier = Modifier
            .background(
                color = ColorExpand.CFFC90202,
                shape = RoundedCornerShape(
                    4.5.dp
                )
            )
            .padding(horizontal = 5.dp, vertical = 5.dp)
            .clickable(onClick = ScoreSearchSelectJv(activity)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = activity.presenter.selectedJsType.value?.name ?: "",
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.ic_coach_down),
                contentDescription = null,
                modifier = Modifier.width(15.dp),
                colorFilter = ColorFilter.tint(color = Color.White)
            )
        }
    }

    @Composable
    private fun selectSex(activity: ZBXScoreActivity) {
        // With no sex options the chip is left out entirely, and the rest of the search row closes
        // up.
        if (activity.presenter.sexOptions.isEmpty()) return
        Row(modifier = Modifier
            .background(
                color = ColorExpand.CFFC90202,
                shape = RoundedCornerShape(
                    4.5.dp
                )
            )
            .padding(horizontal = 5.dp, vertical = 5.dp)
            .clickable(onClick = ScoreSearchSelectSex(activity)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = activity.presenter.selectedSex.value?.name ?: "",
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.ic_coach_down),
                contentDescription = null,
                modifier = Modifier.width(15.dp),
                colorFilter = ColorFilter.tint(color = Color.White)
            )
        }
    }

    @Composable
    private fun selectName(activity: ZBXScoreActivity) {
        // A fixed 120 by 30 dp slot, with 5 dp of space at its bottom, holds the name search.
        Box(modifier = Modifier
            .width(120.dp)
            .height(30.dp)
            .padding(bottom = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // curText is the presenter's realname state itself, the value saved under "name" and
            // restored in onCreate; ScoreSearchSelectNameChanged handles the search action.
            searchView(
                0,
                0,
                placeholder = "球员姓名",
                height = 26,
                curText = activity.presenter.realname,
                search = ScoreSearchSelectNameChanged(activity)
            )
        }
    }
}
