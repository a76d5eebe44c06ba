/*
 * Builds a scrollable services screen from the presenter's home state. It shows a transparent
 * title bar over a pink-to-grey gradient, then one white rounded card per service category, each
 * holding a grid of icon-and-label entries four to a row. Nothing is drawn while
 * presenter.homeState holds null. Tapping an entry passes its action, id and text to actionLink,
 * going through runIfLoggedIn first when the entry is flagged as needing login. createPresenter
 * supplies the presenter that ContextComposeView reads its state from.
 */
package com.lornenex.sporteducation.pager.homev4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

/**
 * Acts as its own view, passing itself as the view type of the base activity alongside
 * NewHomeServicesActivityPresenter.
 */
class NewHomeServicesActivity :
    BaseDataBindComposeActivity<NewHomeServicesActivityView, NewHomeServicesActivityPresenter>(),
    NewHomeServicesActivityView {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun ContextComposeView() {
        // The state is read once per composition and shared by every section below.
        val homeBean = presenter.homeState.value

        // A null state leaves the screen blank, with no placeholder or loading indicator.
        if (homeBean != null) {
            // The gradient runs from Offset.Zero to Offset.Infinite, so it crosses the whole
            // column diagonally from top-left to bottom-right. Pink at the start blends to grey by
            // 69% and stays grey to the end.
            Column(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            .00f to Color(0xFFFFF1F1),
                            .69f to Color(0xFFF9F9F9),
                            1f to Color(0xFFF9F9F9),
                            start = Offset.Zero,
                            end = Offset.Infinite
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // A null title still shows the bar, with empty text.
                titleBar(
                    title = (homeBean.title ?: ""),
                    bg = Color.Transparent
                )

                // The title bar stays outside the scrolling column below, so it remains fixed
                // while the cards scroll.
                Spacer(modifier = Modifier.height(2.dp))
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null service_list leaves only the bottom spacer. Each category gets a 14dp
                    // gap above its card, including the first one.
                    homeBean.service_list?.forEach { rvBean ->
                        Spacer(modifier = Modifier.height(14.dp))
                        // Modifier order matters here. The outer horizontal padding acts as a 16dp
                        // margin outside the white background and shadow, while the last padding
                        // insets the card's content by 16dp. Both shadow colours have their alpha
                        // replaced with .02 by copy.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .background(
                                    Color.White,
                                    shape = RoundedCornerShape(size = 12.dp)
                                )
                                .shadow(
                                    2.dp,
                                    shape = RoundedCornerShape(12.dp),
                                    spotColor = Color(0x050B0A3A).copy(alpha = .02f),
                                    ambientColor = Color(0x050B0A3A).copy(alpha = .02f)
                                )
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {


                            // A null category name shows as an empty heading that still takes its
                            // space.
                            Text(
                                text = (rvBean.cate_type ?: ""),
                                color = Color(0xFF262626),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(18.dp))

                            // With maxItemsInEachRow 4 and each entry at a quarter of the width,
                            // four entries fill a row. For example, nine entries give rows of 4, 4
                            // and 1, with the last row left-aligned. Rows sit 16dp apart.
                            FlowRow(
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                maxItemsInEachRow = 4
                            ) {
                                rvBean.cate_data?.forEach { item ->
                                    Column(
                                        Modifier
                                            .fillMaxWidth(.25f)
                                            .noRippleClickable {
                                                // Entries flagged "Y" open only after the login check
                                                if (item.is_need_login == "Y") {
                                                    // Only the exact string "Y" triggers the login
                                                    // check. Null, "N" or any other value, including a
                                                    // lowercase "y", opens the link directly.
                                                    runIfLoggedIn(this@NewHomeServicesActivity) {
                                                        // Null action fields are passed as empty strings,
                                                        // not skipped.
                                                        actionLink(
                                                            item.action ?: "",
                                                            item.action_id ?: "",
                                                            item.action_text ?: "",
                                                        )
                                                    }
                                                } else {
                                                    // This is the same call as the logged-in branch, but
                                                    // it runs immediately with no login check.
                                                    actionLink(
                                                        item.action ?: "",
                                                        item.action_id ?: "",
                                                        item.action_text ?: "",
                                                    )
                                                }

                                            },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A null picture URL becomes an empty model. With no
                                        // content description, the label below is the only text
                                        // for the entry.
                                        AsyncImage(
                                            model = item.index_pic ?: "",
                                            contentDescription = null,

                                            modifier = Modifier.size(28.dp),
                                        )

                                        Spacer(modifier = Modifier.height(8.dp))

                                        // Labels longer than two lines are cut off with an
                                        // ellipsis.
                                        Text(
                                            text = (item.index_name ?: ""),
                                            color = Color(0xFF262626),
                                            fontSize = 10.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                                }
                            }


                        }
                    }

                    // This spacer leaves room below the last card when the list is scrolled to its
                    // end.
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        }
    }

    override fun createPresenter() {
        // Assigns the presenter whose homeState ContextComposeView reads.
        presenter = NewHomeServicesActivityPresenter()
    }
}
