/*
 * Extension helpers and small composables shared by screens: two bottom-sheet pickers, a title
 * row, a padded rounded card, a top bar with back and share icons, and a click modifier without
 * ripple. The pickers cast the receiving Context to BaseDataBindActivity and open its bottom
 * dialog. Inside it they set Compose content wrapped in SportsEduTheme and pass picked items back
 * through onSelect. Several composables handle taps through noRippleClickable, and groupTitle
 * forwards its link strings to actionLink. The other helpers return a dp size that depends on the
 * device, parse color strings and convert a JsonElement into a bean with Gson.
 */
package com.lornenex.common.compose_view

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.google.gson.JsonElement

/**
 * The receiver must be a BaseDataBindActivity, or the cast below throws ClassCastException. The
 * left and right header actions default to empty text and no-op callbacks, and onSelect receives
 * one SelectBean.
 */
fun Context.bottomSelectDialog(list: List<SelectBean>,
                               lefText:String="",
                               lefColor:Color=ColorExpand.C231618,
                               lefClick:()->Unit={},
                               titleText:String="",
                               titleColor:Color=ColorExpand.C231618,
                               rigText:String="",
                               rigColor:Color=ColorExpand.C231618,
                               rigClick:()->Unit={},
                               onSelect:(SelectBean)->Unit){
    // Splits the items into rows of at most three, so seven items become rows of 3, 3 and 1, and
    // an empty list gives no rows.
    val gridList = list.chunked(3)
    (this as BaseDataBindActivity<*, *, *>).showBottomDialog { dialog,cView->
        cView.setContent {
            SportsEduTheme {
                // BottomSelectDialogContent returns a composable lambda, and the trailing
                // parentheses invoke it at once inside the theme.
                BottomSelectDialogContent(dialog, lefClick, lefText, lefColor, titleText, titleColor,
                    rigClick, rigText, rigColor, gridList, onSelect)()
            }
        }
    }
}
/**
 * Takes the same receiver and header parameters as bottomSelectDialog, but the items are not
 * chunked and onSelect receives a List of SelectBean.
 */
fun Context.bottomSelectDialogMultiple(list: List<SelectBean>,
                               lefText:String="",
                               lefColor:Color=ColorExpand.C231618,
                               lefClick:()->Unit={},
                               titleText:String="",
                               titleColor:Color=ColorExpand.C231618,
                               rigText:String="",
                               rigColor:Color=ColorExpand.C231618,
                               rigClick:()->Unit={},
                               onSelect:(List<SelectBean>)->Unit){
    (this as BaseDataBindActivity<*, *, *>).showBottomDialog { dialog,cView->
        cView.setContent {
            SportsEduTheme {
                BottomSelectDialogMultipleContent(list, dialog, lefClick, lefText, lefColor, titleText,
                    titleColor, rigClick, rigText, rigColor, onSelect)()
            }
        }
    }
}



/**
 * Uses the tablet value when CallPhoneUtils.isTablet reports true, so getDpSize(12, 16) gives
 * 16.dp there and 12.dp otherwise.
 */
fun Context.getDpSize(phoneDp:Int,padDp:Int): Dp {
    return if (CallPhoneUtils.isTablet(this)) padDp.dp else phoneDp.dp
}

/**
 * Both the title row and the "more" text are children of one full-width Box, so each is placed by
 * its own alignment rather than side by side. A null horizontalDp means no horizontal padding.
 */
@Composable
fun groupTitle(title: String,
               titleRimg:Int?=null,
               more: String="查看更多",
               moreColor: Color= ColorExpand.CFF999999,
               horizontalDp: Dp?=null,
               moreAc: String="",
               moreAcId:String="",
               moreAcText:String = "",
               imgAc: String?=null,
               imgAcid:String?=null,
               imgAcText:String?=null){
    val mContext = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalDp?:0.dp, vertical = 0.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                fontSize = 18.sp,
                color = ColorExpand.C231618,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            (titleRimg)?.let {
                // The icon appears only when titleRimg is non-null, and that value is used as a
                // painter resource id.
                Image(
                    painter = painterResource( id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .noRippleClickable {
                            // The icon's link arguments can be null, while the "more" text's link
                            // arguments default to empty strings.
                            mContext.actionLink(
                                imgAc,
                                imgAcid,
                                imgAcText
                            )
                        }
                )
            }
        }
        // This text is aligned to the Box's end on its own, and a tap on it shows the default
        // ripple, unlike the icon.
        Text(
            text = more,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable {
                    mContext.actionLink(moreAc, moreAcId, moreAcText)
                },
            color = moreColor,
            fontSize = 13.sp, fontWeight = FontWeight.Bold
        )
    }
}

// 辅助函数：无波纹点击效果
fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // composed gives each modified element its own composition, so remember keeps one interaction
    // source per element across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication removes the ripple while taps are still handled.
    clickable(
        interactionSource = interactionSource,
        indication = null
    ) { onClick() }
}

/**
 * Draws a full-width card with outer margins lm, tm, rm and bm, a background with radiu corners
 * and then inner padding, all in dp. With the defaults the card is inset 15 on each side, 0 on top
 * and 10 below, rounded by 8, with 15 of inner space.
 */
@Composable
fun paddingGroup(
    lm: Int = 15,rm: Int = 15,tm: Int = 0,bm: Int = 10,
    radiu: Int = 8,
    padding: Int = 15,background:Color=Color.White,
    click:()->Unit={},
    context :@Composable ColumnScope.() -> Unit
){
    // The margin padding comes before background so the margins stay uncolored, and the second
    // padding keeps content away from the rounded edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = lm.dp,
                top = tm.dp,
                end = rm.dp,
                bottom = bm.dp
            )
            .background(background, shape = RoundedCornerShape(radiu.dp))
            .padding(padding.dp)
            .noRippleClickable { click() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        context()
    }
}

/**
 * Delegates to android.graphics.Color.parseColor, which accepts forms such as "#RRGGBB" or
 * "#AARRGGBB" and throws IllegalArgumentException for an unknown string.
 */
fun parseColor(color:String?): Color {
    return Color(android.graphics.Color.parseColor(color))
}

/**
 * backClick decides whether a tap on back finishes the activity. Returning true, the default,
 * finishes it, and returning false keeps it open.
 */
@Composable
fun titleBarNoTitle(showShare:Boolean=false,centerContext: @Composable BoxScope.() -> Unit = {},rigContext : @Composable BoxScope.() -> Unit = {},shareData:()->Unit={},backClick:()->Boolean={true}){
    val mActivityContext = LocalContext.current
    // The bar is 88dp tall, and Arrangement.Bottom puts the icon row at its bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .background(ColorExpand.CFFF9F9F9),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_fanhui),
                contentDescription = null, modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 13.dp)
                    .width(10.5.dp)
                    .height(17.5.dp)
                    .noRippleClickable {
                        // Only an Activity context can be finished, so with any other context the
                        // tap does nothing and backClick is never called.
                        if (mActivityContext is Activity){
                            if (backClick())
                                mActivityContext.finish()
                        }
                    },
                contentScale = ContentScale.FillWidth
            )

            // The weighted Box takes all the width left between the back icon and the right Box,
            // so centerContext fills the middle.
            Box(modifier = Modifier.weight(1f)) {
                centerContext()
            }

            // 第三个容器
            Box(modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 13.dp)) {
                rigContext()
                // A Box stacks its children, so when showShare is true the share icon is drawn
                // over whatever rigContext put at the same top-start corner.
                if (showShare) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_fenxiang),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .noRippleClickable { shareData() },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

/**
 * T is reified in this inline function, so T::class.java is known at the call site. For example,
 * element.toBean<SelectBean>() passes SelectBean::class.java to GsonUtils.fromJsonElement.
 */
inline fun <reified T> JsonElement.toBean() = GsonUtils.fromJsonElement(this,T::class.java)
