/*
 * Fetches the detail of one pass type and shows it as a Compose screen. The screen has tabs, a
 * header card, a benefit title, a horizontally scrolling icon strip with an arrow row under it,
 * and a pager of benefit pages. onCreate starts loadDetail, and nothing but the background is
 * drawn until detailState holds a value. Two shared int states drive every section: tabIndex picks
 * the entry of pass_benefits_data, and itemIndex picks the benefit inside it. Tab clicks reset
 * itemIndex to 0. Icon clicks and pager swipes write itemIndex and scroll the strip, the arrow row
 * and the pager to match.
 */
package com.lornenex.module.newvip

import android.os.Bundle
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.newvip.bean.NewQuanYiRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.isLoggedOut
import com.http.RetrofitServiceManager
import com.http.RxUtils
import kotlinx.coroutines.launch

/**
 * Activity that is also its own view interface, so it can be handed to the presenter and the
 * detail observer as the view.
 */
class NewQuanYiActivity : BaseDataBindComposeActivity<NewQuanYiActivityView, NewQuanYiActivityPresenter>(), NewQuanYiActivityView {

    override fun getIsDarkFone(): Boolean = false
    override fun createPresenter() { presenter = NewQuanYiActivityPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the base setup is done before the request goes out;
        // every creation of the activity sends a fresh request.
        loadDetail()
    }

    /**
     * Compose state read by every section; each one returns early while it or its
     * pass_benefits_data is null, and giving it a value recomposes the whole page.
     */
    val detailState = mutableStateOf<NewQuanYiRsp?>(null)

    /**
     * Sent as the pass_type parameter in loadDetail; fixed for this screen.
     */
    val passType: String = "1"

    @Composable
    override fun ContextComposeView() {
        // The color fills first, the full-size background image draws over it, and the content
        // column draws on top of both.
        Box(modifier = Modifier.fillMaxSize().background(ColorExpand.CFF170F06), contentAlignment = Alignment.TopStart) {
            Image(painterResource(R.drawable.ic_txz_top_bg), null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)

            // The whole content tree exists only while detailState is non-null, so the sections
            // below can also rely on it.
            detailState.value?.let {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(44.dp))
                    topTab()
                    Spacer(modifier = Modifier.height(9.dp))
                    // Only this inner column scrolls vertically, so the tab row above it stays
                    // fixed at the top.
                    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        topInfo()
                        Spacer(modifier = Modifier.height(17.dp))
                        centerTitle()
                        Spacer(modifier = Modifier.height(16.dp))
                        horList()
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }
        }
    }

    /**
     * Card of 347dp width and at least 392dp height. The filled column matches the box and is
     * shifted 0.5dp down over the 30dp bordered strip, so mostly the top 0.5dp of that border line
     * stays visible above the rounded top edge.
     */
    @Composable
    fun PageContent(content: @Composable ColumnScope.() -> Unit) {
        Box(modifier = Modifier.width(347.dp).defaultMinSize(minHeight = 392.dp), contentAlignment = Alignment.TopStart) {
            Box(modifier = Modifier.fillMaxWidth().height(30.dp).border(0.5.dp, Color(0x59FFE091), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)))
            Column(modifier = Modifier.matchParentSize().offset(y = 0.5.dp).background(Color(0xFF201C15), RoundedCornerShape(16.dp)), horizontalAlignment = Alignment.CenterHorizontally) {
                content()
            }
        }
    }

    /**
     * Tab row for the entries of pass_benefits_data, with a sliding underline and a back arrow.
     */
    @Composable
    fun topTab() {
        val detail = detailState.value ?: return
        val tabs = detail.pass_benefits_data ?: return

        // Measured pixel width of each tab, by index. For widths [120, 150, 130] and tabIndex 2,
        // the indicator animates to take(2).sum() = 270 px, which is the left edge of the third
        // tab.
        val itemOffsets = remember { mutableStateListOf<Int>() }
        // The indicator sits behind the summed widths of the tabs before the selected one
        val indicatorOffsetX by
        animateIntAsState(targetValue = itemOffsets.take(tabIndex.value).sum(), label = "indicatorOffset")

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    tabs.forEachIndexed { index: Int, item ->
                        Box(
                            modifier = Modifier
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { tabIndex.intValue = index; itemIndex.intValue = 0 }
                                .onGloballyPositioned { coordinates ->
                                    while (itemOffsets.size <= index) {
                                        // Placement callbacks may arrive for a later index first,
                                        // so the list is padded with zeros until the index can be
                                        // assigned.
                                        itemOffsets.add(0)
                                    }
                                    // padding comes after this modifier in the chain, so the
                                    // stored width includes the 22dp start and end padding and the
                                    // tab boxes sit edge to edge.
                                    itemOffsets[index] = coordinates.size.width
                                }.padding(start = 22.dp, top = 10.dp, end = 22.dp, bottom = 7.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The selected tab is bold and uses the lighter color; the others are
                            // normal weight and grey.
                            Text(item.role_name ?: "", color = if (index == tabIndex.value) ColorExpand.CFFF9E1C4 else ColorExpand.CFF7D7D7D, fontSize = 15.sp, fontWeight = if (index == tabIndex.value) FontWeight.Bold else FontWeight.Normal)
                        }
                    }
                }
                // Sits in the same Start-aligned column as the tab row, so x = 0 is the left edge
                // of the first tab; the 42dp bar lines up with a tab's left edge, not its center.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(x = indicatorOffsetX, y = 0) }
                        .width(42.dp)
                        .height(2.dp)
                        .background(ColorExpand.CFFE3CDB2)
                )
            }
            // Aligned to the full-width box rather than the centered tab column, so the arrow
            // stays 17dp from the screen edge whatever the tab widths are; tapping it closes the
            // activity.
            Image(
                painterResource(R.drawable.ic_fanhui_bai),
                null,
                modifier = Modifier.align(Alignment.CenterStart).offset(x = 17.dp).width(9.dp).height(17.dp).noRippleClickable { finish() }
            )
        }
    }

    @Composable
    fun topInfo() {
        val detail = detailState.value ?: return
        val tabs = detail.pass_benefits_data ?: return
        // The selected entry may be null; then the header card is not drawn.
        val data = tabs[tabIndex.value] ?: return
        // Fixed 347 by 160dp card whose background is the entry's pass_pic; text and buttons are
        // laid over it.
        Box(modifier = Modifier.width(347.dp).height(160.dp), contentAlignment = Alignment.TopStart) {
            coil.compose.AsyncImage(data.pass_pic, null, modifier = Modifier.fillMaxSize())

            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(36.dp))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Spacer(modifier = Modifier.width(15.dp))
                    // The avatar comes from the top-level detail, not from the selected tab entry.
                    coil.compose.AsyncImage(detailState.value?.touxiang, null, modifier = Modifier.size(42.dp).clip(CircleShape))
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(data.pass_type_name ?: "", color = ColorExpand.CFFFAE5C5, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(9.dp))
                        Text(data.pass_time ?: "", color = ColorExpand.CFFF3D3BC, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Spacer(modifier = Modifier.height(21.dp))
            }

            // Price block on the left and action button on the right, pushed apart by SpaceBetween
            // and lifted 13dp from the card bottom.
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).offset(y = -13.dp).padding(start = 19.dp, end = 9.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The red discount tag is drawn only for a non-empty text, but the 3dp spacer
                    // below it is always kept.
                    if (!data.price_discount_content.isNullOrEmpty()) {
                        Text(
                            data.price_discount_content ?: "",
                            modifier = Modifier.offset(x = 1.dp).background(ColorExpand.CFFCE2818, RoundedCornerShape(7.dp)).padding(horizontal = 5.dp, vertical = 3.dp),
                            color = Color.White,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.height(3.dp))
                    // Price and price_title share one text line: the price at 20sp bold and the
                    // title at 10sp after it.
                    Text(
                        buildAnnotatedString {
                            withStyle(style = SpanStyle(color = ColorExpand.CFFF3D3BC, fontSize = 20.sp, fontWeight = FontWeight.Bold)) { append(data.price) }
                            withStyle(style = SpanStyle(color = ColorExpand.CFFF3D3BC, fontSize = 10.sp)) { append(data.price_title) }
                        }
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }

                // 120 by 32dp gradient pill with the action name centered in it.
                Box(
                    modifier = Modifier.size(120.dp, 32.dp).background(
                        brush = Brush.linearGradient(colors = listOf(ColorExpand.CFFFAE5CA, ColorExpand.CFFF1C596)),
                        shape = RoundedCornerShape(21.dp)
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(data.action_name ?: "", modifier = Modifier.align(Alignment.Center), color = ColorExpand.CFF492D1A, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    // The discount badge is placed at the top-right corner and moved 8dp up and
                    // 2dp left, so it sticks out above the pill.
                    if (!data.button_discount_content.isNullOrEmpty()) {
                        Text(
                            data.button_discount_content ?: "",
                            modifier = Modifier.align(Alignment.TopEnd).offset(x = (-2).dp, y = (-8).dp).background(ColorExpand.CFFCE2818, RoundedCornerShape(7.dp)).padding(horizontal = 5.dp, vertical = 3.dp),
                            color = Color.White,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    /**
     * Star icon followed by the benefits heading of the selected tab entry.
     */
    @Composable
    fun centerTitle() {
        val detail = detailState.value ?: return
        val tabs = detail.pass_benefits_data ?: return
        val data = tabs[tabIndex.value] ?: return
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Image(painterResource(R.drawable.ic_txz_xing), null, modifier = Modifier.size(12.dp))
            Spacer(modifier = Modifier.width(4.dp))
            Text(data.pass_benefits_title ?: "", color = ColorExpand.CFFAA8D7A, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * Icon strip, arrow row and pager for the benefits of the selected tab, all kept on itemIndex.
     */
    @Composable
    fun horList() {
        val detail = detailState.value ?: return
        val tabs = detail.pass_benefits_data ?: return
        val data = tabs[tabIndex.intValue] ?: return
        val listData = data.pass_benefits_data ?: return

        // One scroll state for the icon strip and one for the arrow row. Dragging one row does not
        // move the other; only the programmatic scrolls below bring both to the same offset.
        val listScrollState = rememberScrollState()
        val listScrollState2 = rememberScrollState()
        // x position of each icon column in pixels within the strip's full content, used directly
        // as a scroll target.
        val itemOffsets = remember { mutableStateListOf<Int>() }
        val coroutineScope = rememberCoroutineScope()
        val density = LocalDensity.current
        // Scroll targets stop 10dp short of an item's left edge. At density 3 that is 30 px, so an
        // item at x = 400 scrolls the strip to 370.
        val itemOffset = with(density) { 10.dp.toPx().toInt() }

        // Opens on the current itemIndex; pageCount reads listData.size on each call.
        val pagerState = androidx.compose.foundation.pager.rememberPagerState(initialPage = itemIndex.intValue, pageCount = { listData.size })

        // When the tab changes, the pager is moved to the reset selection.
        androidx.compose.runtime.LaunchedEffect(tabIndex.intValue) {
            // Keyed on tabIndex, so it also runs on first composition. The jump is instant, and it
            // is skipped when the pager already shows that page.
            if (pagerState.currentPage != itemIndex.intValue) pagerState.scrollToPage(itemIndex.intValue)
        }

        // Runs whenever the pager settles on another current page, for example after a swipe.
        // Swiping from page 0 to 1 sets itemIndex to 1 and scrolls both rows to itemOffsets[1]
        // minus the 10dp margin.
        androidx.compose.runtime.LaunchedEffect(pagerState.currentPage) {
            if (pagerState.currentPage != itemIndex.intValue || pagerState.currentPageOffsetFraction != 0f) {
                itemIndex.intValue = pagerState.currentPage
                // Positions are only known after the icons are placed, so no scroll happens before
                // that.
                if (itemOffsets.size > itemIndex.intValue) {
                    val offset = itemOffsets[itemIndex.intValue] - itemOffset
                    coroutineScope.launch { listScrollState.animateScrollTo(offset) }
                    coroutineScope.launch { listScrollState2.animateScrollTo(offset) }
                }
            }
        }

        // With spacedBy(20dp), the zero-width spacers at both ends add a 20dp gap before the first
        // icon and after the last one.
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(listScrollState), horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Bottom) {
            Spacer(modifier = Modifier)
            listData.forEachIndexed { index, item ->
                val isSelected = itemIndex.intValue == index
                Column(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            val newOffsets = itemOffsets.toMutableList()
                            if (index >= newOffsets.size) {
                                newOffsets.addAll(List(index - newOffsets.size + 1) { 0 })
                            }
                            // Position relative to the Row, which the horizontal scroll does not
                            // shift, so it stays valid while the strip is scrolled.
                            newOffsets[index] = coordinates.positionInParent().x.toInt()
                            itemOffsets.clear(); itemOffsets.addAll(newOffsets)
                        }
                        .clickable {
                            // A click selects the item first, then animates both rows and the
                            // pager; the pager's page-change effect then finds itemIndex already
                            // matching.
                            itemIndex.intValue = index
                            if (itemOffsets.size > index) {
                                val offset = itemOffsets[index] - itemOffset
                                coroutineScope.launch { listScrollState.animateScrollTo(offset) }
                                coroutineScope.launch { listScrollState2.animateScrollTo(offset) }
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            }
                        },
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        // A selected item shows icon at 50dp, other items show icon_not at 44dp;
                        // Bottom alignment keeps the names on one baseline despite the size
                        // change.
                        Image(coil.compose.rememberAsyncImagePainter(if (isSelected) item.icon else item.icon_not), null, modifier = Modifier.size(if (isSelected) 50.dp else 44.dp))
                        // is_new is compared as the string "1"; any other value, including null,
                        // shows no badge.
                        if (item.is_new == "1") {
                            Text("NEW", modifier = Modifier.align(Alignment.TopEnd).offset(x = 4.dp, y = 7.dp).background(ColorExpand.CFFCE2818, RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp, bottomEnd = 5.dp, bottomStart = 1.dp)).padding(horizontal = 5.dp, vertical = 3.dp), color = Color.White, fontSize = 6.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(item.icon_name ?: "", color = if (isSelected) ColorExpand.CFFF9E7CF else ColorExpand.CFF6C5A42, fontSize = 10.sp)
                }
            }
            Spacer(modifier = Modifier)
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Arrow row under the icons, scrolled together with them
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(listScrollState2).zIndex(1f), horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Bottom) {
            Spacer(modifier = Modifier)
            // Uses the same spacing and end spacers as the icon strip, so column n lines up with
            // icon n when both are at the same scroll offset.
            listData.forEachIndexed { index, it ->
                val isSelected = itemIndex.intValue == index
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // This invisible 1dp-tall icon name at 10sp, at least as wide as the icon above,
                    // makes the column as wide as the icon column, without showing anything.
                    Text(it.icon_name ?: "", modifier = Modifier.defaultMinSize(minWidth = if (isSelected) 50.dp else 44.dp).height(1.dp), color = Color.Transparent, fontSize = 10.sp)
                    // Every column has an arrow, but only the selected one is opaque, so the
                    // columns keep their width while the arrow appears to move.
                    Image(painterResource(R.drawable.ic_txz_jiantou), null, modifier = Modifier.size(36.dp, 10.dp).alpha(if (isSelected) 1f else 0f))
                }
            }
            Spacer(modifier = Modifier)
        }
        // Pages are 347dp wide with 14dp spacing and are pulled up 0.5dp under the arrow row,
        // whose zIndex of 1 draws it over this sibling.
        androidx.compose.foundation.pager.HorizontalPager(state = pagerState, modifier = Modifier.width(347.dp).offset(y = (-0.5).dp), pageSpacing = 14.dp) { index ->
            PageContent {
                // Each section is drawn only when its field is non-null, so when title is null the
                // page starts at the picture with no top padding.
                val item = listData[index]
                val benefitData = item.data
                if (benefitData?.title != null) {
                    Text(text = benefitData.title ?: "", modifier = Modifier.padding(top = 16.dp), color = ColorExpand.CFFF9E7CF, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(17.dp))
                }
                if (benefitData?.pic != null) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        coil.compose.AsyncImage(benefitData.pic, null, modifier = Modifier.height(280.dp).padding(horizontal = 20.dp))
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
                if (benefitData?.remind != null) {
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                        Text(text = benefitData.remind ?: "", color = ColorExpand.CFFF9E7CF, fontSize = 11.sp)
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }
        }
    }

    /**
     * Builds the request parameters: uid is added only when the user is logged in, and pass_type
     * is always added. LinkedHashMap keeps that insertion order.
     */
    fun loadDetail() {
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["pass_type"] = passType
        // The result goes to NewQuanYiDetailObserver with the activity, two empty callbacks and
        // the same parameter map.
        RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=pass&a=pass_benefits_detail", map).compose(RxUtils.schedulersTransformer()).subscribeWith(
            NewQuanYiDetailObserver(this@NewQuanYiActivity, {}, {}, map, this@NewQuanYiActivity)
        )
    }

    /**
     * Index of the selected benefit within the current tab. It is written by tab clicks (reset to
     * 0), icon clicks and pager page changes.
     */
    val itemIndex: MutableIntState = mutableIntStateOf(0)

    /**
     * private set only stops the state object from being replaced; its intValue is changed by the
     * tab clicks in topTab.
     */
    var tabIndex: MutableIntState = mutableIntStateOf(0)
        private set

}
