/*
 * Draws a three-tab Compose screen for courses, trainings and month-range statistics, all driven
 * by one presenter that holds both the displayed data and the paging and filter state. Each
 * composable reads presenter fields such as courseTabs, statusTabs, courseList, peiXunList,
 * startMonth and endMonth. User actions first change that state, then call the matching fetch
 * method. For the course and training lists, the page counter is set before getCourse or getPeiXun
 * is called. Month pickers only store the chosen strings, and nothing is fetched until the search
 * pill calls getLogs.
 */
package com.lornenex.module.zhonggaoxie

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.CpTabAndPageView
import com.lornenex.common.compose_view.titleBar
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.widget.CustomDatePickerDialog
import com.lornenex.sporteducation.R

import java.util.Calendar

/**
 * Activity that is also its own view interface, so the presenter can be typed against
 * ZGXMyCourseActivityView while the screen content comes from ContextComposeView.
 */
class ZGXMyCourseActivity : BaseDataBindComposeActivity<ZGXMyCourseActivityView, ZGXMyCourseActivityPresenter>(),
    ZGXMyCourseActivityView {

    /**
     * Root layout: a white title bar, a 0.5dp divider, a 16dp white strip, then the tab pager
     * filling the rest on a light grey background.
     */
    @Composable
    override fun ContextComposeView() {
        Column(
            modifier = Modifier.fillMaxSize().background(ColorExpand.CFFF8F8FA),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The title text is taken from presenter.searchText rather than a fixed string, so it
            // shows whatever that state currently holds.
            titleBar(title = presenter.searchText.value, bg = Color.White)
            Box(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(ColorExpand.CFFE8E8E8))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(Color.White))
            // tabCount must agree with the branches of the when below; CourseTypeName is passed as
            // the tag source for the three tabs.
            CpTabAndPageView(
                tabCount = 3,
                getTag = CourseTypeName,
                selectColor = ColorExpand.CFF508CEE,
                defColor = ColorExpand.CFF666666,
                tabBg = Color.White) { page ->
                Column(modifier = Modifier.fillMaxSize()) {
                    // Page 0 maps to courses and 1 to trainings, and every other index falls to
                    // statistics, so with three tabs page 2 shows statistics.
                    when(page){
                        0 -> courseList()
                        1 -> trainingList()
                        else -> statistics()
                    }
                }
            }
        }
    }

    /**
     * Every composable here dereferences presenter, so this assignment has to happen before any of
     * them is composed.
     */
    override fun createPresenter() {
        presenter = ZGXMyCourseActivityPresenter()
    }

    @Composable
    fun courseList(){
        // The summary card is drawn only when courseTabs has entries; an empty list leaves no
        // empty card behind.
        presenter.courseTabs.takeIf { it.isNotEmpty() }?.let {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                CpDefaultShadowView {
                    Row(modifier = Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                        // Each entry gets weight 1f, so the card width is split evenly, e.g. three
                        // entries take a third each.
                        presenter.courseTabs.forEachIndexed { index, bean ->
                            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(text = bean.xs_name ?:"", color = ColorExpand.CFFFF2E12, fontSize = 16.sp)
                                Spacer(modifier = Modifier.height(8.dp))
                                Text(text = bean.ms_name ?:"", color = ColorExpand.CFF333333, fontSize = 12.sp)
                            }
                            // Dividers go only between entries: three entries give two 1dp
                            // dividers, and a single entry gives none.
                            if(index != presenter.courseTabs.lastIndex){
                                Box(modifier = Modifier.height(41.dp).width(1.dp).background(ColorExpand.CFFE8E8E8))
                            }
                        }
                    }
                }
            }
        }
        // Status chips sit in a horizontally scrolling row, so any number of fixed 109dp chips
        // fits without wrapping.
        presenter.statusTabs.takeIf { it.isNotEmpty() }?.let {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
                .horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                // A chip is highlighted by comparing names, not objects, so two chips with equal
                // names highlight together; with no selection, a chip whose name is null also
                // matches.
                presenter.statusTabs.forEach { bean ->
                    Row(modifier = Modifier
                        .width(109.dp)
                        .background(
                            color = if(bean.name == presenter.selectedTab.value?.name){ColorExpand.CFF508CEE}else{Color.White},
                            shape = RoundedCornerShape(22.dp)
                        )
                        .border(
                            width = 0.5.dp,
                            color = if (bean.name == presenter.selectedTab.value?.name) {ColorExpand.CFF508CEE} else {ColorExpand.CFF666666},
                            shape = RoundedCornerShape(22.dp))
                        .noRippleClickable {
                            // The order matters: the new tab is stored and paging reset to 1
                            // before getCourse runs, so the request starts from the first page of
                            // the new filter.
                            presenter.selectedTab.value = bean
                            presenter.page = 1
                            presenter.getCourse()
                        }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                    ){
                        // The 32sp line height sets the chip's height, since the Row has no
                        // explicit height.
                        Text(text = bean.name ?: "", color = if(bean.name == presenter.selectedTab.value?.name){Color.White}else{ColorExpand.CFF333333}, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 32.sp)
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        // Pull-to-refresh resets page to 1, and loading more increments it first, e.g. page 3
        // becomes 4 before getCourse is called. R.drawable.ic_zgx_null is passed as nullResid for
        // when the list has nothing to show.
        SwipeRefresh(items = presenter.courseList, onRefresh = {
            presenter.page = 1
            presenter.getCourse()
        }, onLoad = {
            presenter.page += 1
            presenter.getCourse()
        }, nullResid = R.drawable.ic_zgx_null, nullViewBottom = ZGXMyCourseActivityKt.composableLambda){
            // The item index is ignored here; each course is rendered through
            // ZGXMyCourseActivityCourseListItem inside a shadow card.
            _,item ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                CpDefaultShadowView {
                    // The item builder is created with this activity and the item for every
                    // composed row, then its Item composable is invoked.
                    with(ZGXMyCourseActivityCourseListItem(this@ZGXMyCourseActivity, item)) { Item() }
                }
            }
        }
    }
    @Composable
    fun trainingList() {
        // Trainings use their own list and their own page counter, peiXunPage, separate from the
        // course paging.
        val datas = presenter.peiXunList
        // Same paging contract as the course list: refresh resets peiXunPage to 1, and load
        // increments it before getPeiXun.
        SwipeRefresh(items = datas, onRefresh = {
            presenter.peiXunPage = 1
            presenter.getPeiXun()
        }, onLoad = {
            presenter.peiXunPage = presenter.peiXunPage + 1
            presenter.getPeiXun()
        }, modifier = Modifier.fillMaxSize()){
            // Only the last row gets 20dp bottom padding, e.g. with five items, index 4 does, so
            // the list ends with a gap above the screen edge.
            index,bean ->
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp, bottom = if (index == presenter.peiXunList.lastIndex) {20.dp} else {0.dp}), contentAlignment = Alignment.TopStart) {
                // Training cards use radius 20, while the statistics panel below uses 24.
                CpDefaultShadowView(radius = 20) {
                    CourseTrainingItem(bean)
                }
            }
        }
    }
    /**
     * The statistics tab is one rounded panel: the month filter row on top, then the statistics
     * content 24dp below it.
     */
    @Composable
    fun statistics(){
        Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CpDefaultShadowView(radius = 24) {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    statisticsTopSelect()
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp), verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start){
                        CpDefaultShadowView {
                            // The statistics content is built with this activity as its argument
                            // and invoked inside a nested shadow card.
                            with(ZGXMyCourseActivityTongjiContent(this@ZGXMyCourseActivity)) { invoke() }
                        }
                    }
                }
            }
        }
    }
    /**
     * The row holds three 101dp pills: start month, end month and a gradient search button.
     */
    @Composable
    fun statisticsTopSelect(){
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            Row(modifier = Modifier
                .width(101.dp)
                .border(width = 0.5.dp, color = ColorExpand.CFF666666, shape = RoundedCornerShape(22.dp))
                .noRippleClickable {
                    // The picked date string is only written to startMonth, which this pill's text
                    // then displays; no request is made.
                    openDatePicker { date -> presenter.startMonth.value = date }
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ){
                Text(text = presenter.startMonth.value, modifier = Modifier.fillMaxWidth(0.6f), color = ColorExpand.CFF666666, fontSize = 12.sp, lineHeight = 32.sp)
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_zgx_daosanjiao),
                    contentDescription = null,
                    modifier = Modifier
                        .width(8.dp)
                        .height(5.dp))
            }
            Spacer(modifier = Modifier.width(12.dp))
            Row(modifier = Modifier
                .width(101.dp)
                .border(width = 0.5.dp, color = ColorExpand.CFF666666, shape = RoundedCornerShape(22.dp))
                .noRippleClickable {
                    // Same as the start pill, but the result goes to endMonth.
                    openDatePicker { date -> presenter.endMonth.value = date }
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ){
                Text(text = presenter.endMonth.value, modifier = Modifier.fillMaxWidth(0.6f), color = ColorExpand.CFF666666, fontSize = 12.sp, lineHeight = 32.sp)
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_zgx_daosanjiao),
                    contentDescription = null,
                    modifier = Modifier
                        .width(8.dp)
                        .height(5.dp))
            }
            Spacer(modifier = Modifier.width(12.dp))
            Row(modifier = Modifier
                .width(101.dp)
                .background(brush = Brush.horizontalGradient(listOf(ColorExpand.CFF62AEFF, ColorExpand.CFF2E8FF5)), shape = RoundedCornerShape(22.dp))
                .noRippleClickable {
                    // Tapping search is the only place in this screen that calls getLogs.
                    presenter.getLogs()
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
            ){
                Text(text = "搜索", color = Color.White, fontSize = 12.sp, lineHeight = 32.sp)
            }
        }
    }
    // Month picker limited to the current date; the day column is hidden.
    private fun openDatePicker(onDateSelected: (String) -> Unit) {
        // Calendar.MONTH is zero-based, hence the +1 below: in March, get(MONTH) returns 2 and 3
        // is passed as the maximum month.
        val calendar = Calendar.getInstance()
        // hideDay runs before setMaxTime and show, so the dialog opens in month-only mode. The
        // selected date string is forwarded to the caller's callback, with this activity passed to
        // show.
        CustomDatePickerDialog
            .build()
            .hideDay()
            .setMaxTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DATE))
            .show({ date -> onDateSelected(date) }, this@ZGXMyCourseActivity)
    }
}
