/*
 * Draws the top card of a list item from pageData: an intro sentence with its two counts in bold
 * blue, a full-width button, a thin divider, and a two-segment toggle. The toggle reads
 * curPage.curType, where value 0 marks the left segment as selected and 1 the right one; that
 * value sets each segment's fill, text colour and corner rounding. Each click builds an action
 * object with the activity and the page data and calls it at once. Being an extension on
 * LazyItemScope, it can only be called from inside a lazy list item.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable

@Composable
fun LazyItemScope.NewShiTiItemContent(
    pageData: NewShiTiMiddleKmTwoDataBean,
    activity: NewShiTiHomeActivity,
    curPage: NewShiTiHomeActivityPresenter.PageDataBean
) {
    // The white background rounds only the top corners, so the card's lower edge stays square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(14.dp))

        // 以两个数字为界拆分介绍文案，数字部分加粗高亮
        val desc = pageData.st_intro.orEmpty()
        // A null count becomes "", which affects the splitting below.
        val questionNum = pageData.zt_num.orEmpty()
        val testNum = pageData.mnst_num.orEmpty()
        // When st_intro does not contain zt_num, str1 is the whole text and str2 is empty.
        // An empty zt_num matches at 0, so str1 becomes empty.
        val str1 = desc.substringBefore(questionNum)
        // str2 is the text after the first occurrence of zt_num. Example: "共120题，模拟50次" with 120
        // and 50 gives str1 "共", str2 "题，模拟50次".
        val str2 = desc.substringAfter(questionNum, "")
        // str3 is the text between the two counts and str4 the rest; continuing the example, str3
        // is "题，模拟" and str4 is "次". If mnst_num is not in str2, str3 is all of str2 and str4 is
        // empty; if mnst_num is empty, str3 is empty and str4 is all of str2.
        val str3 = str2.substringBefore(testNum)
        val str4 = str2.substringAfter(testNum, "")
        // Both counts are always appended, even when they are missing from the intro. For example,
        // intro "abc" with zt_num "5" gives str1 "abc" and all other parts empty, so the result is
        // "abc" followed by the bold "5" and the bold mnst_num.
        val title = buildAnnotatedString {
            append(str1)
            withStyle(
                style = SpanStyle(
                    color = ColorExpand.CFF508CEE,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            ) { append(questionNum) }
            append(str3)
            withStyle(
                style = SpanStyle(
                    color = ColorExpand.CFF508CEE,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            ) { append(testNum) }
            append(str4)
        }
        Text(text = title)

        Spacer(modifier = Modifier.height(14.dp))

        // A null action_name gives a button with no text.
        val btnStr = pageData.action_name.orEmpty()
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .background(color = ColorExpand.CFF508CEE, shape = RoundedCornerShape(100.dp))
                .noRippleClickable {
                    // A new NewShiTiOpenLinkAction is built on every click and invoked
                    // immediately.
                    NewShiTiOpenLinkAction(activity, pageData)()
                },
            text = btnStr,
            color = Color.White,
            textAlign = TextAlign.Center,
            lineHeight = 37.sp
        )
        Spacer(modifier = Modifier.height(15.dp))
        // A 0.5dp-high box spanning the width, drawn as the divider line.
        Box(
            modifier = Modifier
                .height(height = 0.5.dp)
                .fillMaxWidth()
                .background(color = ColorExpand.CFFE8E8E8)
        )
        Spacer(modifier = Modifier.height(13.dp))
        // 中部的试题测试/测试记录
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Both segments compare currentType.value with 0 or 1, so any other value leaves both
            // white with blue text.
            val currentType = curPage.curType

            // The left segment's border rounds only its left corners; its fill also rounds the
            // right corners when it is selected.
            Text(
                modifier = Modifier
                    .width(width = 116.dp)
                    .noRippleClickable {
                        // The click passes the current type holder and page to
                        // NewShiTiSelectZeroAction; any change of selection happens there.
                        NewShiTiSelectZeroAction(currentType, curPage, activity)()
                    }
                    .border(
                        width = 1.dp,
                        color = ColorExpand.CFF508CEE,
                        shape = RoundedCornerShape(4.dp, 0.dp, 0.dp, 4.dp)
                    )
                    .background(
                        color = if (currentType.value == 0) {
                            ColorExpand.CFF508CEE
                        } else Color.White,
                        shape = RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = if (currentType.value == 0) 4.dp else 0.dp,
                            bottomEnd = if (currentType.value == 0) 4.dp else 0.dp,
                            bottomStart = 4.dp
                        )
                    )
                ,
                text = "按章节测试",
                color = if (currentType.value == 0) {
                    Color.White
                } else ColorExpand.CFF508CEE,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            // The right segment mirrors the left one for type 1: its border rounds only the right
            // corners, and its fill rounds the left corners too when it is selected.
            Text(
                modifier = Modifier
                    .width(width = 116.dp)
                    .noRippleClickable {
                        NewShiTiSelectOneAction(currentType, curPage, activity)()
                    }
                    .border(
                        width = 1.dp,
                        color = ColorExpand.CFF508CEE,
                        shape = RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                    )
                    .background(
                        if (currentType.value == 1) ColorExpand.CFF508CEE else Color.White ,
                        shape =  RoundedCornerShape(
                            topStart = if (currentType.value == 1) 4.dp else 0.dp,
                            topEnd = 4.dp,
                            bottomEnd = 4.dp,
                            bottomStart = if (currentType.value == 1) 4.dp else 0.dp
                        )
                    ),
                text = "测试记录",
                color = if (currentType.value == 1) Color.White else ColorExpand.CFF508CEE,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
    }
}
