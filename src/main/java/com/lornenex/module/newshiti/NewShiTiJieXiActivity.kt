/*
 * Shows a scrollable list of tappable cards built from the presenter's result, under a fixed title
 * bar. The activity creates its presenter with the "id" extra from the launching intent, and the
 * composable reads presenter.resultState to build the screen. Each entry of ZsD_jx_Data becomes
 * one card with a banner image, two text lines, a percentage or icon, and a progress bar. A tap on
 * a card passes the entry's action fields to actionLink. When is_need_login is "Y", that call is
 * wrapped in runIfLoggedIn.
 */
package com.lornenex.module.newshiti

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

class NewShiTiJieXiActivity :
    BaseDataBindComposeActivity<NewShiTiJieXiActivityView, NewShiTiJieXiActivityPresenter>(),
    NewShiTiJieXiActivityView {
    override fun createPresenter() {
        presenter = NewShiTiJieXiActivityPresenter().apply {
            // A missing extra becomes an empty string, so the presenter's id is never null.
            id = intent.getStringExtra("id") ?: ""
        }
    }

    @Composable
    override fun ContextComposeView() {
        // Until the presenter holds a non-null result, the composable returns early and draws
        // nothing, not even the title bar.
        val data = presenter.resultState.value ?: return
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorExpand.CFFF9F9F9)
        ) {
            // The title bar sits outside the scrolling column, so it stays in place while the
            // cards scroll.
            titleBar(title = data.title ?: "", bg = Color.White)
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // A null list leaves only the title bar. Null entries still produce a card, with empty
            // texts and no rate, because every field read goes through a safe call.
            data.ZsD_jx_Data?.forEach { dataItem ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    // This spacer sits above each card rather than between cards, so the first
                    // card is also 12dp below the title bar.
                    Spacer(modifier = Modifier.height(12.dp))
                    CpDefaultShadowView(
                        radius = 4
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable {
                                    // Only the exact string "Y" triggers the login check. Null or
                                    // any other value calls actionLink directly with the same
                                    // three arguments.
                                    if (dataItem?.is_need_login == "Y") {
                                        runIfLoggedIn(this@NewShiTiJieXiActivity) {
                                            this@NewShiTiJieXiActivity.actionLink(dataItem?.action, dataItem?.action_id, dataItem?.action_text)
                                        }
                                    } else {
                                        this@NewShiTiJieXiActivity.actionLink(dataItem?.action, dataItem?.action_id, dataItem?.action_text)
                                    }
                                }
                        ) {
                            androidx.compose.foundation.layout.Box(
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                            ) {
                                // Height follows the width at a 3.51 ratio; a card 351dp wide gets
                                // an image 100dp tall. Only the top corners are rounded, to match
                                // the 4dp radius of the shadow card, since text follows below the
                                // image.
                                AsyncImage(
                                    model = dataItem?.key_icon ?: "",
                                    contentDescription = null,
                                    modifier = androidx.compose.ui.Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(3.51f)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = 4.dp,
                                                topEnd = 4.dp
                                            )
                                        ),
                                    contentScale = androidx.compose.ui.layout.ContentScale.Crop
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 12.dp,
                                        end = 12.dp,
                                        top = 16.dp,
                                    )
                            ) {
                                // The intro is capped at two lines and ends with an ellipsis when
                                // longer.
                                Text(
                                    text = dataItem?.zj_intro ?: "",
                                    fontSize = 14.sp,
                                    color = ColorExpand.CFF333333,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                // 进度文本行 (correctRate)
                                val correctRate = dataItem?.bfb?.toFloatOrNull()
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = dataItem?.zj_zsd_intro ?: "",
                                        fontSize = 12.sp,
                                        color = ColorExpand.CFF999999
                                    )
                                    if (correctRate != null) {
                                        // The exact value 100 swaps the percentage for the icon,
                                        // so "100" and "100.0" both show the icon, while "99.9"
                                        // shows "99.9%".
                                        if (correctRate != 100f) {
                                            // The label shows the raw bfb string, not the parsed
                                            // float, so "85.50" is shown as "85.50%".
                                            Text(
                                                text = "${dataItem?.bfb}%",
                                                fontSize = 12.sp,
                                                color = ColorExpand.CFF508CEE
                                            )
                                        } else {
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_newshiti_dianzan),
                                                contentDescription = null,
                                                modifier = Modifier.size(20.dp)
                                            )
                                        }
                                    }
                                }

                                Spacer(modifier = Modifier.height(9.dp))

                                // The track is always drawn at full width, even without a rate, so
                                // every card keeps the same height.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(6.dp)
                                        .background(ColorExpand.CFFC9DBFA, RoundedCornerShape(4.dp))
                                ) {
                                    if (correctRate != null) {
                                        // The fill uses the parsed rate as a fraction of the
                                        // track. A bfb of "85.5" fills 0.855 of the width and
                                        // "100" fills all of it.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth(fraction = correctRate / 100f) // 按百分比填充
                                                .fillMaxHeight()
                                                .background(ColorExpand.CFF508CEE, RoundedCornerShape(4.dp))
                                        )
                                    }
                                }
                            }

                            // This spacer sits inside the clickable column, so the 16dp under the
                            // bar is part of the tap area and the card.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
            }
        }
    }
}
