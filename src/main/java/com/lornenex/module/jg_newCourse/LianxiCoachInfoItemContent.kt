/*
 * Draws one yes-or-no row for a coach info item: the item's name sits on the left and two tappable
 * options sit on the right. The shared yunxu state holds the current choice. A value of "1"
 * highlights the yes icon, "0" highlights the no icon, and any other value leaves both plain.
 * Because the icons read yunxu.value while composing, a change to that state redraws them.
 */
package com.lornenex.module.jg_newCourse

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.R

/**
 * 是或否 的选择内容
 */
internal class LianxiCoachInfoItemContent(
    private val lxData: NewJGEUserInfoBean.ManyDataBean.LxDataBean,
    private val yunxu: MutableState<String>,
) {
    /**
     * This is an extension on BoxScope, so it can only be called inside a Box, and fillMaxSize
     * takes that Box's size.
     */
    @Composable
    fun BoxScope.Content() {
        // SpaceBetween pushes the name to the left edge and the option group to the right edge,
        // inside 14dp of horizontal padding.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null name shows as blank text.
            Text(
                text = lxData.name.orEmpty(),
                color = Color.Black,
                fontSize = 14.sp,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and label together form one tap target with no ripple. The handler gets
                // the same yunxu state and item that drive the highlight.
                Row(
                    modifier = Modifier.noRippleClickable(LianxiAcceptAction(yunxu, lxData)),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This is selected only when yunxu is exactly "1". An empty or unknown value,
                    // for example, shows the normal icon here and in the no option.
                    Image(
                        painter = painterResource(
                            if (yunxu.value == "1") {
                                R.drawable.icon_coach_pay_select2
                            } else {
                                R.drawable.icon_coach_pay_normal
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                    Text(text = lxData.yes.orEmpty())
                }
                // This 20dp gap keeps the yes and no tap targets apart.
                Spacer(modifier = Modifier.width(20.dp))
                Row(
                    modifier = Modifier.noRippleClickable(LianxiRejectAction(yunxu, lxData)),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This mirrors the yes icon but is selected only when yunxu is exactly "0".
                    Image(
                        painter = painterResource(
                            if (yunxu.value == "0") {
                                R.drawable.icon_coach_pay_select2
                            } else {
                                R.drawable.icon_coach_pay_normal
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                    Text(text = lxData.no.orEmpty())
                }
            }
        }
    }
}
