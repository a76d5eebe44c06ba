/*
 * Renders one exam release list entry as a card body: title, publish time, item, test time and
 * sign-up time, then a status row drawn by the activity, two equal pill counters for sign-ups and
 * passes, and an optional clickable intro pill. Each text comes from the bean, and a null field
 * shows as an empty string. Each counter's colours and number size depend on whether its count
 * string equals "0". The activity and scope are handed on to renderStatusRow, and the activity
 * also goes to the intro click handler.
 */
package com.lornenex.module.new_ceping

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListItemBean

import kotlinx.coroutines.CoroutineScope

/**
 * Declared as a BoxScope extension, so it can only be called from inside a Box's content. The
 * composable is read-only: it never changes the bean.
 */
@Composable
fun BoxScope.NewCePingItemContent(bean: ExamReleaseListItemBean, activity: NewCePingListActivity, scope: CoroutineScope) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 第一行：标题
        Text(
            text = bean.kaodian_name ?: "",
            color = ColorExpand.CFF333333,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // Spacers sit outside the texts, so the gaps stay even when a text is empty. A null
        // publish time still leaves its 5dp gap and an empty line.
        Spacer(Modifier.height(5.dp))

        // 第二行：发布时间
        Text(
            text = bean.fabu_time ?: "",
            color = ColorExpand.CFF999999,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(Modifier.height(20.dp))

        // 第三行：项目
        Text(
            text = bean.item ?: "",
            color = ColorExpand.CFF333333,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(Modifier.height(5.dp))

        // 第四行：测试时间
        Text(
            text = bean.exam_time ?: "",
            overflow = TextOverflow.Ellipsis,
            color = ColorExpand.CFF333333,
            fontSize = 12.sp,
        )

        Spacer(Modifier.height(5.dp))

        // 第五行：报名时间
        Text(
            text = bean.baoming_time ?: "",
            overflow = TextOverflow.Ellipsis,
            color = ColorExpand.CFF333333,
            fontSize = 12.sp,
        )

        // This 20dp gap and the one after the status row both render even when status_data is
        // null, giving 40dp with nothing between them.
        Spacer(Modifier.height(20.dp))

        // The status row's content comes from the activity's method, and the coroutine scope is
        // passed straight through to it.
        bean.status_data?.let { bean2 ->
            activity.renderStatusRow(bean2, scope)
        }

        Spacer(Modifier.height(20.dp))

        // 第七行的两个box
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The count is compared as a string. Only exactly "0" takes the first branch. A null
            // count takes the other branch and gets the highlighted colour while showing an empty
            // number.
            val baomingNumColor = if (bean.baoming_num == "0") {
                ColorExpand.CFFB2B2B2
            } else {
                ColorExpand.CFF508CEE
            }

            // The text colour is chosen apart from the border colour, so a zero counter pairs one
            // colour for its border with another for its text.
            val baomingNumColorText = if (bean.baoming_num == "0") {
                ColorExpand.CFF999999
            } else {
                ColorExpand.CFF508CEE
            }

            // For example, "0" draws the number at 12sp, the same as its labels, while "15" draws
            // it at 20sp so non-zero counts stand out.
            val baomingFontSize = if ("0" == bean.baoming_num) {
                12.sp
            } else {
                20.sp
            }

            // The pass counter repeats the sign-up rules on hege_num, so the two pills are styled
            // on their own and one can look empty while the other is highlighted.
            val hegeNumColor = if (bean.hege_num == "0") {
                ColorExpand.CFFB2B2B2
            } else {
                ColorExpand.CFF508CEE
            }

            val hegeNumColorText = if (bean.hege_num == "0") {
                ColorExpand.CFF999999
            } else {
                ColorExpand.CFF508CEE
            }

            val hegeFontSize = if ("0" == bean.hege_num) {
                12.sp
            } else {
                20.sp
            }

            // 第一个Box：报名
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .border(
                        width = 0.5.dp,
                        color = baomingNumColor,
                        shape = RoundedCornerShape(100.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Coil loads baoming_color as the image model into a 12dp square, scaled to fill
                // its height.
                AsyncImage(
                    model = bean.baoming_color,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.FillHeight
                )

                Spacer(Modifier.width(4.dp))

                // The label, number and unit are three separate Texts, so only the middle one
                // takes the variable font size.
                Text(
                    text = "报名：",
                    color = baomingNumColorText,
                    fontSize = 12.sp
                )

                Text(
                    text = bean.baoming_num ?: "",
                    color = baomingNumColorText,
                    fontSize = baomingFontSize
                )

                Text(
                    text = "人次",
                    color = baomingNumColorText,
                    fontSize = 12.sp
                )
            }

            // Both pills use weight(1f), so they split the row width left after this 15dp spacer
            // evenly.
            Spacer(Modifier.width(15.dp))

            // 第二个Box：合格
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .border(
                        width = 0.5.dp,
                        color = hegeNumColor,
                        shape = RoundedCornerShape(100.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon for the pass pill is loaded the same way from hege_color.
                AsyncImage(
                    model = bean.hege_color,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.FillHeight
                )

                Spacer(Modifier.width(4.dp))

                Text(
                    text = "合格：",
                    color = hegeNumColorText,
                    fontSize = 12.sp
                )

                // A null pass count shows as an empty string between the label and the unit.
                Text(
                    text = bean.hege_num ?: "",
                    color = hegeNumColorText,
                    fontSize = hegeFontSize
                )

                Text(
                    text = "人次",
                    color = hegeNumColorText,
                    fontSize = 12.sp
                )
            }
        }

        // 介绍入口（可点击）
        bean.xx_xg_intro?.let { bean2 ->
            Spacer(Modifier.height(10.dp))

            // This block runs only when xx_xg_intro is non-null, and its 10dp spacer sits inside
            // it, so no gap is left when the intro is absent. The 100dp corner radius is clamped
            // to half of the 32dp height, which gives the pill its round ends. The click goes to a
            // NewCePingActionClick built from the activity and the intro object.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .border(
                        width = 0.5.dp,
                        color = ColorExpand.CFF508CEE,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .noRippleClickable(
                        NewCePingActionClick(activity, bean2)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The pill's label is the intro's name, or an empty string when the name is null.
                Text(
                    text = bean2.name ?: "",
                    color = ColorExpand.CFF508CEE,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
