/*
 * Compose pieces for the self-center page: two popup cards that scale in shortly after entering
 * composition and report the user's choice through a Boolean callback, and a VIP panel made of a
 * tab bar, a horizontally scrolling benefits row and an action button. My_vip_Info keeps the
 * selected tab index in remembered state and hands it to VipTabBarWithResources, which only
 * reports taps through onSelect. My_vip_Info then uses that same index to pick the bean whose
 * benefits and button are shown. Taps on benefits and on the button go to FocusLink.handleAction
 * with the bean's action, action_id and action_text; only the button is wrapped in runIfLoggedIn.
 * The object NewSelfCenterComposeViews has no members, and all the composables are top-level
 * functions.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.paint
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ComposeColor
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.pager.homev4.HomeCheckPassTimeBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.PassBenefitsDataBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterVipBean
import kotlinx.coroutines.delay

/*这个是我的个人中心用到的控件*/
object NewSelfCenterComposeViews

// 显示 VIP 关闭弹窗
@Composable
fun showVipClose(
    data: HomeCheckPassTimeBean,
    click: (type: Boolean) -> Unit
){
    // Starting hidden lets AnimatedVisibility see a change from hidden to shown, so the enter
    // animation runs. If this started true, the card would appear without scaling.
    val visible = remember { mutableStateOf(false) }
    // The constant key makes the effect run once each time this enters composition; after the 50
    // ms wait it flips visible and the pop-in starts.
    LaunchedEffect(true) {
        delay(50)
        visible.value = true
    }
    AnimatedVisibility(
        visible = visible.value,
        enter =  scaleIn(
            animationSpec = keyframes {
                // The overshoot to 1.19 before settling at 1.0 gives the bounce. The duration has
                // to reach at least the last keyframe time, here 200 ms.
                durationMillis = 200
                0.1f at 30
                1.19f at 140
                1.0f at 200
            }
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The background image and the text column below share the same 280×230 dp size
                // and centre alignment, so the text lands on the card image.
                Image(
                    modifier = Modifier.align(Alignment.Center).width(280.dp).height(230.dp),
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(R.drawable.ic_vip_free_bg2), contentDescription = null
                )
                Column(
                    modifier = Modifier.align(Alignment.Center)
                        .width(280.dp)
                        .height(230.dp)
                        .padding(horizontal = 26.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Ending the gradient at Offset.Infinite stretches it from the top-left to the
                    // bottom-right of the drawn text's bounds, whatever the text's length.
                    val brush = Brush.linearGradient(listOf(ColorExpand.CFFC76942, ColorExpand.CFF904829), Offset.Zero, Offset.Infinite)
                    Spacer(modifier = Modifier.height(37.dp))
                    // Null fields in data fall back to empty strings, so every Text gets a value
                    // and shows nothing instead of failing.
                    val title = data.title ?: ""
                    Text(title, color = ColorExpand.CFF9F5C3F, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(10.dp))
                    val status = data.status ?: ""
                    Text(status, fontSize = 24.sp, fontWeight = FontWeight.Bold, style = TextStyle.Default.copy(brush = brush))
                    Spacer(modifier = Modifier.height(4.dp))
                    val expire = data.expire_date?: ""
                    Text(expire, color = ColorExpand.CFFA6897D, fontSize = 10.sp)
                    // This weighted spacer takes all the leftover height of the 230 dp column,
                    // which pins the 68 dp button near the bottom with 10 dp below it.
                    Spacer(modifier = Modifier.weight(1f))
                    // Tapping the button reports true and the close icon reports false. What each
                    // choice does is left to the caller.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(68.dp).noRippleClickable { click.invoke(true) },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                            painter = painterResource(R.drawable.ic_wode_vip_bt_free), contentDescription = null
                        )
                        val btnText = data.button ?: ""
                        Text(btnText, modifier = Modifier.align(Alignment.Center), color = ColorExpand.CFF672A0E, fontSize = 16.sp)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }

            // Here the close icon sits in the outer column, 20 dp below the card rather than over
            // it.
            Spacer(modifier = Modifier.height(20.dp))
            Image(
                modifier = Modifier.size(28.dp)
                    .noRippleClickable { click.invoke(false) },
                painter = painterResource(R.drawable.ic_vip_free_guanbi),
                contentDescription = null
            )
        }
    }
}

// 顶部 VIP 免费弹窗
@Composable
fun showVipFree(
    data : ActionData,
    click : (type : Boolean)-> Unit
){
    // free_open_data may be null. Every read below uses ?. with a "" fallback, so a null value
    // shows an empty card instead of throwing.
    val freeOpenData = data.free_open_data
    val visible = remember { mutableStateOf(false) }
    // This is the same delayed reveal as showVipClose, so the scale-in animation has a
    // hidden-to-shown change to run on.
    LaunchedEffect(true) {
        delay(50)
        visible.value = true
    }
    AnimatedVisibility(
        visible = visible.value,
        enter =  scaleIn(
            animationSpec = keyframes {
                durationMillis = 200
                0.1f at 30
                1.19f at 140
                1.0f at 200
            }
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // 背景动画：用通用的旋转动画作用于背景图片
                val infinite = rememberInfiniteTransition()
                // The angle climbs linearly from 0 to 360 every 8000 ms and then restarts, which
                // is 45 degrees per second. Because 360 and 0 look the same, the restart shows no
                // jump.
                val angle by infinite.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(8000, easing = LinearEasing)
                    )
                )
                // The layout size is full width with a 5:6 aspect ratio, so for a 360 dp width the
                // height is 432 dp. The scale(1.4f) and rotate only change drawing, so the
                // enlarged, spinning image does not grow the Box.
                Image(
                    modifier = Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(5/ 6f).scale(1.4f)
                        .rotate(angle),
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(R.drawable.ic_vip_free_bg), contentDescription = null
                )
                // The card image is declared after the rotating image, so it draws on top of it.
                Image(
                    modifier = Modifier.align(Alignment.Center).width(280.dp).height(230.dp),
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(R.drawable.ic_vip_free_bg2), contentDescription = null
                )
                Column(
                    modifier = Modifier.align(Alignment.Center)
                        .width(280.dp)
                        .height(230.dp)
                        .padding(horizontal = 26.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val brush = Brush.linearGradient(listOf(ColorExpand.CFFC76942, ColorExpand.CFF904829), Offset.Zero, Offset.Infinite)
                    Spacer(modifier = Modifier.height(37.dp))
                    val title = freeOpenData?.title ?: ""
                    Text(title, color = ColorExpand.CFF9F5C3F, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(10.dp))
                    val sub = freeOpenData?.sub_title ?: ""
                    Text(sub, fontSize = 24.sp, fontWeight = FontWeight.Bold, style = TextStyle.Default.copy(brush = brush))
                    Spacer(modifier = Modifier.height(4.dp))
                    val expire = freeOpenData?.valid_to_content?: ""
                    Text(expire, color = ColorExpand.CFFA6897D, fontSize = 10.sp)
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(68.dp).noRippleClickable { click.invoke(true) },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                            painter = painterResource(R.drawable.ic_wode_vip_bt_free), contentDescription = null
                        )
                        // The price badge shows only when price_title is non-null and non-empty.
                        // It is pinned to the button's top-end corner, and the ?: "" on the next
                        // line only satisfies the type.
                        if (!freeOpenData?.price_title.isNullOrEmpty()){
                            val price_title = freeOpenData?.price_title?:""
                            Text(
                                modifier = Modifier.align(Alignment.TopEnd)
                                    .background(ColorExpand.CFFCE2818, RoundedCornerShape(7.dp, 7.dp,7.dp,1.dp))
                                    .padding(horizontal = 5.dp, vertical = 3.dp),
                                text = price_title, color = Color.White, fontSize = 10.sp
                            )
                        }
                        // The label is declared after the badge, so if they overlap the label
                        // draws above it.
                        val btnText = freeOpenData?.button_content ?: ""
                        Text(btnText, modifier = Modifier.align(Alignment.Center), color = ColorExpand.CFF672A0E, fontSize = 16.sp)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // Unlike showVipClose, the close icon lives inside the Box at bottom centre,
                // raised 20 dp. It therefore overlaps the rotating background instead of sitting
                // below the card.
                Image(
                    modifier = Modifier.size(28.dp)
                        .align(Alignment.BottomCenter)
                        .offset(y = (-20).dp)
                        .noRippleClickable { click.invoke(false) },
                    painter = painterResource(R.drawable.ic_vip_free_guanbi),
                    contentDescription = null
                )
            }
        }
    }
}

// 显示 VIP 信息（Tab 栏、权益图标横滑、行为按钮等）
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun My_vip_Info(beans : List<SelfCenterVipBean>){
    // This index is used directly on beans at each lookup below. beans must contain that index on
    // every recomposition, and an empty list throws at the first lookup.
    val selectType = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Holds the row's measured width in pixels. It is 0 until the first size callback, so the edge
    // spacers start at zero width and widen on the recomposition that follows.
    val rowWidth = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(26.dp))
        // Writing the tapped index into selectType recomposes this panel, so the benefits row and
        // the button switch to that bean.
        VipTabBarWithResources(beans, selectType.value, onSelect = {
            selectType.value = it
        }, Modifier)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .paint(painterResource(R.drawable.ic_wode_vip_bg), contentScale = ContentScale.FillBounds),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 上半部分
            Spacer(modifier = Modifier.height(22.dp))
            // onSizeChanged sits before horizontalScroll, so it records the visible width set by
            // fillMaxWidth, not the full scrollable content width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { rowWidth.value = it.width }
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // A null pass_benefits_data gives an empty list, leaving only the two edge spacers
                // in the row.
                val data : List<PassBenefitsDataBean> = beans[selectType.value].pass_benefits_data ?: listOf()
                // The inset is about 6.34% of the row width, converted from px to dp. For example,
                // a 1080 px row gives about 68.5 px, which is about 24.9 dp at density 2.75.
                // spacedBy(20.dp) then adds another 20 dp before the first item.
                Spacer(modifier = Modifier.width(with(density) { (rowWidth.value * 0.063400574f).toDp() }))
                data.forEach {
                    Column(
                        modifier = Modifier.noRippleClickable {
                            // Benefit taps call handleAction directly with null fields turned into
                            // "". There is no login check here, unlike the button further down.
                            FocusLink.handleAction(context, it.action ?: "", it.action_id ?: "", it.action_text ?: "")
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier.size(44.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A null icon is passed to AsyncImage as an empty string.
                            AsyncImage(model = it.icon ?: "", contentDescription = null, modifier = Modifier.fillMaxSize())
                            // The "new" badge shows only when is_new is exactly the string "1".
                            if (it.is_new == "1") Image(modifier = Modifier.align(Alignment.TopEnd).width(20.dp).height(10.dp).offset(y = 4.dp), painter = painterResource(R.drawable.ic_wode_vip_new), contentDescription = null)
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = it.icon_name ?: "", color = ColorExpand.CFFF9E7CF, fontSize = 10.sp)
                    }
                }
                // The trailing spacer mirrors the leading one, so the last item can scroll to the
                // same inset from the right edge.
                Spacer(modifier = Modifier.width(with(density) { (rowWidth.value * 0.063400574f).toDp() }))
            }

            Spacer(modifier = Modifier.height(20.dp))

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Reads the same selected bean as the benefits row, so the button's text, badge
                // and action always match the chosen tab.
                val selectBean = beans[selectType.value]
                Box(
                    modifier = Modifier.height(40.dp).width(300.dp)
                        .align(Alignment.Center)
                        .noRippleClickable {
                            // handleAction runs only through runIfLoggedIn, so what happens for a
                            // logged-out user depends on that function.
                            runIfLoggedIn(context) {
                                FocusLink.handleAction(context, selectBean.action ?: "", selectBean.action_id ?: "", selectBean.action_text ?: "")
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        painter = painterResource(R.drawable.ic_wode_vip_bt),
                        contentDescription = null
                    )
                    // The discount badge shows only for non-empty discount_content. The -10 dp
                    // offset moves it up over the button's top edge without changing the layout.
                    if (!selectBean.discount_content.isNullOrEmpty()){
                        Text(
                            modifier = Modifier.align(Alignment.TopEnd)
                                .offset(y = (-10).dp)
                                .background(ColorExpand.CFFCE2818, RoundedCornerShape(7.dp, 7.dp,7.dp,1.dp))
                                .padding(horizontal = 5.dp, vertical = 3.dp),
                            text = selectBean.discount_content ?: "",
                            color = Color.White,
                            fontSize = 8.sp
                        )
                    }
                    // A null action_name leaves the button without a label.
                    Text(text = selectBean.action_name ?: "", modifier = Modifier.align(Alignment.Center), color = ColorExpand.CFF492D1A, fontSize = 14.sp)
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

// 显示 VIP Tab 栏
@Composable
fun VipTabBarWithResources(
    beans: List<SelfCenterVipBean>,
    selectType: Int,
    onSelect: (type: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Three layers stack in the 60 dp box: the tab images, then the text row, then a 10 dp strip
    // declared last that covers the bottom. The text row reuses the images' weight rule so each
    // label sits roughly over its own tab.
    BoxWithConstraints(
        modifier = modifier.height(60.dp)
    ) {
        val barHeight = maxHeight
        // 背景图层
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy((-50).dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The images are spaced at -50 dp, so neighbouring tabs overlap, and zIndex decides
            // which one shows in each overlap.
            beans.forEachIndexed { index, bean ->
                val isSelected = selectType == index
                // The first and last tabs use the left and right edge images. Unselected middle
                // tabs turn toward the selection: with 4 tabs, size/2 is 2.0, so selecting index 3
                // gives right3 and selecting index 2 gives left3.
                val background =
                    if (index == 0) if (isSelected) R.drawable.ic_wode_vip_left1 else R.drawable.ic_wode_vip_left2
                    else if (index == beans.size - 1) if (isSelected) R.drawable.ic_wode_vip_right1 else R.drawable.ic_wode_vip_right2
                    else if (isSelected) R.drawable.ic_wode_vip_center1 else if (selectType > beans.size / 2f) { R.drawable.ic_wode_vip_right3 } else { R.drawable.ic_wode_vip_left3 }
                // 选中项置顶，其余按离选中侧的远近叠放
                val zIndex = if (isSelected) 9f else if (selectType > beans.size / 2f) index.toFloat() else (beans.size - index).toFloat()

                // The selected tab gets zIndex 9. Other tabs stack with higher indexes on top when
                // the selection is past the middle, and lower indexes on top otherwise; with 3
                // tabs and index 0 selected, index 1 gets 2 and index 2 gets 1. The selection
                // stays strictly on top only while others stay below 9, which holds for up to
                // eight tabs. The selected and middle tabs weigh 1.2 and the unselected edges 1.
                // The selected tab is 60 dp high and centred, while the others are 54 dp and
                // bottom-aligned, so it stands 6 dp taller.
                Image(
                    modifier = Modifier
                        .weight(
                            if (isSelected || index != 0 && index != beans.lastIndex) 1.2f else 1f
                        ).align(if (isSelected) Alignment.CenterVertically else Alignment.Bottom ).height(if (isSelected) 60.dp else 54.dp).zIndex(zIndex)
                        .noRippleClickable {
                            // This only reports the index. The highlight changes only when the
                            // caller passes a new selectType back in.
                            onSelect.invoke(index)
                        },
                    contentScale = ContentScale.FillBounds,
                    painter = painterResource(background),
                    contentDescription = null
                )
            }

        }
        // 文字图层
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            beans.forEachIndexed { index, itemData ->
                val isSelect = selectType == index
                // The first label is padded 20 dp from the start and left-aligned, while the
                // others are centred. The selected label starts 10 dp from the top instead of 13,
                // which follows its taller image. This layer also calls onSelect with the same
                // index, so a tap picks the same tab whichever layer receives it.
                Row(
                    modifier = Modifier
                        .weight(
                            if (isSelect) 1.2f
                            else if (index != 0 && index != beans.lastIndex) 1.2f else 1f
                        )
                        .fillMaxHeight()
                        .padding(start = if (index == 0) 20.dp else 0.dp, top = if (isSelect) 10.dp else 13.dp)
                        .noRippleClickable { onSelect(index) },
                    horizontalArrangement = if (index == 0) Arrangement.Start else Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row {
                            // The selected label is larger and lighter than the others, which are
                            // smaller and brown, to contrast with the different tab images.
                            Text(itemData.pass_type_name ?: "",
                                color = if (isSelect) ComposeColor(0xFFFAE5C5) else ComposeColor(0xFF824600),
                                fontSize = if (isSelect) 14.sp else 12.sp, fontWeight = FontWeight.Bold)

                            // The "new" badge is nudged up and to the right through an offset.
                            // This only moves the drawing, so the label's position in the layout
                            // stays the same.
                            if (itemData.is_new == "1") Image(
                                modifier = Modifier.width(20.dp).height(10.dp).offset(x = 2.dp, y = (-4).dp),
                                painter = painterResource(R.drawable.ic_wode_vip_new),
                                contentDescription = null,
                            )
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(itemData.pass_time ?: "", color = if (isSelect) ComposeColor(0xFFF3D3BC) else ComposeColor(0xFF824500), fontSize = 8.sp)
                    }
                }
            }
        }
        // This 10 dp strip is declared last, so it draws over the bottom of both rows across the
        // full width.
        Box(
            modifier = Modifier.fillMaxWidth().height(10.dp).align(Alignment.BottomCenter).background(ComposeColor(0xFF3B3A38))
        )
    }
}
