/*
 * Builds Compose list-item cards for several kinds of bean: HomeTagBaoMingBean (two layouts),
 * JiGouListDataBean clubs, PeiXunItemBean, HuoDongItemBean and XiaLingYingBean. Each card lays out
 * an image, a title, a row of chips and a bottom row of text or status. A tap calls actionLink, so
 * the screen it opens is chosen by the bean's action fields. The exception is saiShiHuoDong, which
 * always passes a fixed action name. The functions share no state; only baomingItem reports an
 * onEventMobClick event before navigating, and julebu gets its Context from the caller and draws
 * its logo through julebuLogo.
 */
package com.lornenex.module.new_jineng

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.parseColor
import com.lornenex.common.onEventMobClick
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.new_jineng.bean.HuoDongItemBean
import com.lornenex.module.new_jineng.bean.PeiXunItemBean
import com.lornenex.module.new_jineng.bean.XiaLingYingBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouListDataBean

/**
 * Draws a HomeTagBaoMingBean as a 110dp-high row with a 70dp image, a two-line title, item/rank
 * chips and a bottom row. type picks the variant: 0 adds a 10dp spacer above, uses 15dp inner
 * padding and shows baoming_status_content; any other value skips the spacer, uses 5dp padding and
 * shows time in the status slot. The spacer is emitted into the caller's layout, so it only
 * separates cards when the caller stacks them vertically.
 */
@Composable
fun baomingItem(data: HomeTagBaoMingBean, tag: String? = "", type: Int = 0) {
    // The context is read here, during composition, because the click lambda runs later outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    if (type == 0) {
        Spacer(modifier = Modifier.height(10.dp))
    }
    // background comes before padding, so the white rounded fill also covers the padding.
    // noRippleClickable comes after padding, so only the inner content area reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(if (type == 0) 15.dp else 5.dp)
            .noRippleClickable {
                // The tag event is reported before navigation starts, so it is still sent when
                // actionLink leaves the screen. A null tag is reported as an empty one.
                onEventMobClick(tag.orEmpty())
                actionLink(context, data.action, data.action_id, data.action_text)
            }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            Modifier.size(70.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.5.dp,
        ) {
            // The empty onError means a failed load only leaves the 70dp box blank; no fallback
            // image is set.
            Image(
                painter = rememberAsyncImagePainter(model = data.touxiang, onError = { }),
                contentDescription = "",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // fillMaxHeight pins this column to the row's fixed height: 110dp minus 2 × 15dp padding
        // leaves 80dp when type is 0, or 100dp otherwise.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.kaodian_name ?: "",
                color = Color.Black,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // weight(1f) gives the chip row whatever height the title and bottom row leave in that
            // fixed column, so the bottom row always sits at the card's bottom edge.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A chip is drawn only for a non-null item. The 5dp spacer after it is always
                // emitted, so a card with only a rank starts that chip 5dp in.
                data.item?.let {
                    Text(
                        text = it,
                        Modifier
                            .background(ColorExpand.CFFC61F3B, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                data.rank?.let {
                    Text(
                        text = it,
                        Modifier
                            .border(1.dp, ColorExpand.CFFC61F3B, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = ColorExpand.CFFC61F3B,
                        fontSize = 10.sp
                    )
                }
            }

            // The two weight(1f) texts split the width left after the 15dp spacer evenly, so
            // realname and the status text each get half and ellipsize separately.
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = data.realname ?: "",
                    modifier = Modifier.weight(1f),
                    color = ColorExpand.CFF999999,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(15.dp))
                // The status colour defaults to CFFC61F3B. baoming_status "1" gives CFF3EA2FF and
                // "3" gives CFF999999; null or any other value keeps the default. The colour is
                // applied even when type is not 0 and the slot shows time.
                val color = run {
                    var c = ColorExpand.CFFC61F3B
                    if (data.baoming_status == "1") {
                        c = ColorExpand.CFF3EA2FF
                    }
                    if (data.baoming_status == "3") {
                        c = ColorExpand.CFF999999
                    }
                    c
                }
                Text(
                    text = if (type == 0) data.baoming_status_content ?: "" else data.time ?: "",
                    modifier = Modifier.weight(1f),
                    color = color,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Variant of baomingItem for HomeTagBaoMingBean with a shadowed card and no click event reported.
 * It always shows time in CFFC61F3B. Height is at least 80dp instead of fixed, and the gap under
 * the title shrinks when the title wraps.
 */
@Composable
fun baomingItemSD(data: HomeTagBaoMingBean) {
    val context = LocalContext.current
    // This remembered flag is only ever set to true, so once one layout measures a wrapped title,
    // the 5dp gap stays for the rest of this composition.
    val isTowLine = remember {
        mutableStateOf(false)
    }
    // The outer 5dp/3dp padding before shadow leaves room for the shadow to draw. Shadow and
    // background then share the same 8dp rounded outline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 3.dp)
            .shadow(2.dp, shape = RoundedCornerShape(8.dp))
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp)
            .noRippleClickable {
                actionLink(context, data.action, data.action_id, data.action_text)
            }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            Modifier.size(70.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.5.dp,
        ) {
            Image(
                painter = rememberAsyncImagePainter(model = data.touxiang, onError = { }),
                contentDescription = "",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 80.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines = 2 caps lineCount at 2, so onTextLayout below sees either 1 or 2.
            Text(
                text = data.kaodian_name ?: "",
                color = Color.Black,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onTextLayout = { layoutResult ->
                    if (layoutResult.lineCount > 1) {
                        // This runs after the title is laid out. Writing the state schedules a
                        // recomposition, so the spacer below changes from 10dp to 5dp on the next
                        // pass. For example, a title that wraps gives lineCount 2, sets the flag,
                        // and the next frame uses 5dp.
                        isTowLine.value = true
                    }
                },
            )
            if (!isTowLine.value){
                Spacer(modifier = Modifier.height(10.dp))
            }else{
                Spacer(modifier = Modifier.height(5.dp))
            }
            // With only a minimum height, weight(1f) here fills any height above what the column's
            // other children need, pushing the bottom row down when the card is stretched.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                data.item?.let {
                    Text(
                        text = it,
                        Modifier
                            .background(ColorExpand.CFFC61F3B, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                data.rank?.let {
                    Text(
                        text = it,
                        Modifier
                            .border(1.dp, ColorExpand.CFFC61F3B, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = ColorExpand.CFFC61F3B,
                        fontSize = 10.sp
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = data.realname ?: "",
                    modifier = Modifier.weight(1f),
                    color = ColorExpand.CFF999999,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(15.dp))
                // Unlike baomingItem, the right slot always shows time, and its colour does not
                // depend on baoming_status.
                Text(
                    text = data.time ?: "",
                    modifier = Modifier.weight(1f),
                    color = ColorExpand.CFFC61F3B,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Club card for a JiGouListDataBean: a round logo, then jg_short in bold, a row of star icons and
 * the distance aligned to the end. The caller supplies the Context that actionLink navigates with.
 */
@Composable
fun julebu(data: JiGouListDataBean,context: Context) {
    // The click modifier is on the outer Box, after its 5dp padding, so taps anywhere on the
    // elevated surface navigate.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .noRippleClickable {
                actionLink(context,data.action,data.action_id,data.action_text)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            elevation = (3).dp
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 4.5f.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The 28dp corner radius is more than half the 50dp logo, so this elevated surface
                // forms a circle around it.
                Surface(
                    Modifier.padding(5.dp), RoundedCornerShape(28.dp), elevation = 3.dp
                ) {
                    julebuLogo(data)
                }
                Spacer(Modifier.width(5.dp))
                // The fixed 50dp height matches the logo size, so the text column lines up with
                // the logo's top and bottom.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    Text(
                        text = data.jg_short ?: "",
                        Modifier.fillMaxWidth(),
                        ColorExpand.C231618,
                        14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.height(6.dp))
                    // weight(1f) lets the star row fill the 50dp column minus the title, the 6dp
                    // gap and the distance line.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        Arrangement.Start,
                        Alignment.Top
                    ) {
                        // star is a string. A null or non-numeric value becomes 0 and draws no
                        // stars, and repeat with a negative count also draws nothing. "3" draws
                        // three 13dp stars, each followed by a 2dp gap.
                        val starNum = data.star?.toIntOrNull() ?: 0
                        repeat(starNum) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_jigou_star),
                                contentDescription = null,
                                Modifier.size(13.dp)
                            )
                            Spacer(Modifier.width(2.dp))
                        }
                    }
                    // align(Alignment.End) pushes only this text to the column's right edge; the
                    // title and stars stay at the start.
                    Text(
                        text = data.distance ?: "",
                        Modifier.align(Alignment.End),
                        ColorExpand.CFF999999,
                        11.sp
                    )
                }
            }
        }
    }
}

// 培训报名
@Composable
fun peixunBaoMingItem(data: PeiXunItemBean) {
    // The card has no fixed height, so long titles make it grow. Top alignment keeps the logo
    // level with the title.
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(10.dp))
    // The first horizontal padding comes before background, so the white card is inset 15dp from
    // the screen edges; the second adds 15dp inside the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(15.dp)
            .noRippleClickable {
                actionLink(context, data.action, data.action_id, data.action_text)
            }, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            Modifier.size(70.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.5.dp,
        ) {
            // ContentScale.Fit shows the whole activity_logo inside 70dp and does not crop it. No
            // onError is given here.
            Image(
                painter = rememberAsyncImagePainter(model = data.activity_logo),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.training_name ?: "",
                color = Color.Black,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The 5dp spacer sits inside let, so it is only added when project_name exists.
                // The weighted spacer then pushes the status to the row's end either way.
                data.project_name?.let {
                    Text(
                        text = it,
                        Modifier
                            .background(ColorExpand.CFFC61F3B, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
                Spacer(modifier = Modifier.weight(1f))
                // Here both the status text and its colour come from the bean through
                // parseColor(baoming_color), rather than being mapped in code as in baomingItem.
                Text(
                    text = data.baoming_status ?: "",
                    color = parseColor(data.baoming_color),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "主办单位：" + data.host_name,
                color = ColorExpand.CFF999999,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "培训时间：" + data.peixun_time,
                color = ColorExpand.CFF999999,
                fontSize = 12.sp
            )
        }
    }
}


// 赛事活动
@Composable
fun saiShiHuoDong(huoDongItemBan: HuoDongItemBean) {
    // Banner card for a HuoDongItemBean. A tap always passes the fixed action name
    // "startMatchDetailActivity" with activity_id and an empty action text, so the bean chooses
    // only which item opens, not the kind of screen.
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(10.dp))
    // Only bottom padding is applied, so the banner reaches the card's edges while the text rows
    // add their own 10dp side padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 14.dp)
            .noRippleClickable {
                actionLink(context, "startMatchDetailActivity", huoDongItemBan.activity_id, "")
            },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Crop fills the 183dp-high full-width box. Only the top corners are rounded, to match the
        // card's 8dp top edge, because the text continues below.
        Image(
            painter = rememberAsyncImagePainter(model = huoDongItemBan.activity_banner),
            contentDescription = null,
            contentScale = ContentScale.Crop, modifier = Modifier
                .fillMaxWidth()
                .height(183.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = huoDongItemBan.activity_name ?: "",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp), color = ColorExpand.C231618, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 2
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 0.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_medo_shijian),
                contentDescription = null, modifier = Modifier.size(14.dp)
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = huoDongItemBan.activity_time ?: "", color = ColorExpand.CFF999999, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            // The weighted spacer pushes the status chip to the row's right end whatever the
            // length of activity_time.
            Spacer(modifier = Modifier.weight(1f))
            // Both the chip background and its text colour come from bean strings via parseColor,
            // so the server sets the status colours.
            Text(
                text = huoDongItemBan.baoming_status_name ?: "",
                Modifier
                    .background(parseColor(huoDongItemBan.baoming_status_bg_color), shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 15.dp, vertical = 3.dp),
                color = parseColor(huoDongItemBan.baoming_status_color),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Card for a XiaLingYingBean with the same 110dp layout as baomingItem at type 0. It differs in
 * three ways: it shows a scrollable list of item chips, the status text is mapped from
 * activity_status, and the tag parameter is accepted.
 */
@Composable
fun xiaLingyingItem(data: XiaLingYingBean,tag: String? = "") {
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(10.dp))
    // Outer 15dp horizontal padding before background insets the card. The fixed 110dp includes
    // that padding, and the inner 15dp leaves 80dp for content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(15.dp)
            .noRippleClickable {
                // the tag is read, but no click event is reported for this item
                tag?.length
                actionLink(context, data.action, data.action_id, data.action_text)
            }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            Modifier.size(70.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.5.dp,
        ) {
            Image(
                painter = rememberAsyncImagePainter(model = data.pic),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.sub_name ?: "", color = Color.Black, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 2
            )
            // horizontalScroll keeps every chip on one line and lets the user swipe when they
            // overflow the width, instead of wrapping. weight(1f) gives this row the height the
            // title and bottom row leave over.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each chip is followed by a 5dp spacer, so a trailing gap follows the last one. A
                // null list draws no chips.
                data.item?.forEach {
                    Text(
                        text = it, Modifier
                            .background(ColorExpand.CFFC61F3B, shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp), color = Color.White, fontSize = 8.sp
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = data.jg_realname ?: "",
                    modifier = Modifier.weight(1f),
                    color = ColorExpand.CFF999999,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The status comes from two checks in order, and the second can override the
                // first. "2" gives 未开始 in CFF999999. "3", null or empty gives 已结束 in C231618. Any
                // other value gives 报名中 in CFFC61F3B. For example, null first gets 报名中 from the
                // else branch, then the second check replaces it with 已结束.
                var color = ColorExpand.CFFC61F3B
                var text: String
                if (data.activity_status == "2") {
                    color = ColorExpand.CFF999999
                    text = "未开始"
                } else {
                    text = "报名中"
                }
                if (data.activity_status == "3" || data.activity_status.isNullOrEmpty()) {
                    color = ColorExpand.C231618
                    text = "已结束"
                }
                Text(
                    text = text,
                    color = color,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The club's round logo (its touxiang) in the club card: 50dp, cropped to the circle of the
 * card's rounded surface.
 */
@Composable
fun julebuLogo(data: JiGouListDataBean) {
    Image(
        painter = rememberAsyncImagePainter(model = data.touxiang, onError = { }),
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(50.dp)
            .clip(RoundedCornerShape(28.dp))
    )
}
