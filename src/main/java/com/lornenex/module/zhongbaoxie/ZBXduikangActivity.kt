/*
 * Displays a screen of head-to-head records: a title bar with a share action, a looping ad banner,
 * then a pull-to-refresh, load-more list of match cards. The activity builds its presenter from
 * the "id" intent extra. While composing, it reads the presenter's title, shareData, ads and
 * dataList. Refresh and load-more both change the presenter's page counter before calling getList.
 * Each card shows two tappable sides with avatars, names and win counts, then a table of rows from
 * cj_data, with optional winner badges over the top corners.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.SwipeRefresh
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Acts as both the host and its own view interface, so the presenter can call back into this
 * activity while the activity reads presenter state to build its Compose UI.
 */
class ZBXduikangActivity : BaseDataBindComposeActivity<ZBXduikangActivityView,ZBXduikangActivityPresenter>(),
    ZBXduikangActivityView {

    @Composable
    override fun ContextComposeView() {
        // Stacks the title bar, the banner, a fixed 23dp gap and the scrolling list from top to
        // bottom. Every presenter read here depends on createPresenter having already assigned
        // presenter.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The share lambda reads presenter.shareData.value only when it runs, so it uses
            // whatever share data the presenter holds at tap time, not at composition time.
            titleBar(showShare = true,title = presenter.title.value,shareData = {
                com.lornenex.sporteducation.utils.ShareUtils.showShareDialog(this@ZBXduikangActivity,presenter.shareData.value)
            })
            loopBanner(list = presenter.ads, phoneH = 130, padH = 150, roundDp = 7.dp)
            Spacer(modifier = Modifier.height(23.dp))
            // Both callbacks change page before calling getList, so getList sees the new page.
            // Refresh resets it to 1. Load pre-increments it, so a list on page 1 asks for page 2,
            // then page 3, and so on.
            SwipeRefresh(
                items = presenter.dataList,
                onRefresh = {
                    presenter.page = 1
                    presenter.getList()
                },
                onLoad = {
                    ++presenter.page
                    presenter.getList()
                },
                modifier = Modifier.padding(horizontal = 15.dp)
            ) { _, item ->
                dataView(item = item)
                // This spacer is emitted inside the item slot after every card, so cards are
                // separated by 15dp and the last card is followed by 15dp too.
                Spacer(modifier = Modifier.height(15.dp))

            }
        }
    }

    /**
     * A missing "id" extra becomes an empty string rather than null, so setId always receives a
     * non-null value.
     */
    override fun createPresenter() {
        presenter = ZBXduikangActivityPresenter().apply {
            setId(intent.getStringExtra("id") ?: "")
        }
    }

    /**
     * Builds one match card. Inside item.run, fields such as one_name and cj_data are read from
     * the item directly without qualification.
     */
    @Composable
    fun dataView(item: ZBXDZData) {
        item.run {
            Surface(
                shape = RoundedCornerShape(8.dp),
                elevation = 4.dp
            ) {
                // The Box lets the winner badges declared after the Column be drawn over the card
                // content in its corners.
                Box(contentAlignment = Alignment.TopStart) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The header row is fixed at 62dp. Its three weighted sections (1, 0.9 and
                        // 1) share the width left after the two 0.5dp dividers. Each side gets
                        // 1/2.9, about 34.5%, and the score section gets 0.9/2.9, about 31%.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(62.dp)
                                .padding(horizontal = 15.dp),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // Tapping anywhere in the left section passes that side's action, id
                            // and text to actionLink. No ripple is shown.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .noRippleClickable {
                                        this@ZBXduikangActivity.actionLink(
                                            one_action,
                                            one_action_id,
                                            one_action_text
                                        )
                                    },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The avatar is only composed when one_touxiang is non-null. The
                                // spacers around the name are composed either way, so a missing
                                // avatar still leaves a 10dp gap before the name.
                                one_touxiang?.let {
                                    AsyncImage(
                                        model = it,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(34.dp)
                                            .clip(CircleShape)
                                    )
                                }
                                Spacer(modifier = Modifier.width(10.dp))
                                // A null name shows as empty text. Long names wrap to at most two
                                // lines and then end with an ellipsis.
                                Text(
                                    text = one_name ?: "",
                                    fontSize = 17.sp,
                                    color = ColorExpand.CFF333333,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                                Spacer(modifier = Modifier.width(10.dp))

                            }
                            // A 0.5dp vertical divider spans the full 62dp row height between the
                            // left side and the score.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(0.5.dp)
                                    .background(ColorExpand.CFF999999)
                            )
                            Row(
                                modifier = Modifier.weight(0.9f),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Shows the score as one_win, the win_pic icon and two_win, left
                                // to right and centered. Null counts show as empty text.
                                Text(
                                    text = one_win ?: "",
                                    fontSize = 29.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = ColorExpand.CFFC61F3B
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                AsyncImage(
                                    model = win_pic,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(13.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = two_win ?: "",
                                    fontSize = 29.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = ColorExpand.CFFC61F3B
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(0.5.dp)
                                    .background(ColorExpand.CFF999999)
                            )
                            // Mirrors the left section using the two_ fields. Its weight of 1
                            // matches the left side, so both sides stay equal in width.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .noRippleClickable {
                                        this@ZBXduikangActivity.actionLink(
                                            two_action,
                                            two_action_id,
                                            two_action_text
                                        )
                                    },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // As on the left side, the right avatar is composed only when
                                // two_touxiang is non-null.
                                two_touxiang?.let {
                                    AsyncImage(
                                        model = it,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(34.dp)
                                            .clip(CircleShape)
                                    )
                                }
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = two_name ?: "",
                                    fontSize = 17.sp,
                                    color = ColorExpand.CFF333333,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                            }
                        }
                        // Each cj_data entry adds a full-width 0.5dp divider and then one row with
                        // 10dp above and below it. A null or empty cj_data leaves only the header
                        // row.
                        cj_data?.forEach {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.5.dp)
                                    .background(ColorExpand.CFF999999)
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 15.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each itmeArr entry becomes one text cell. Types "1" and "2" get
                                // weight 1.5, and every other type gets 1. For example, types "1",
                                // "3", "3" give weights 1.5, 1, 1, so the first cell takes
                                // 1.5/3.5, about 43% of the space left after the spacers. Only
                                // type "1" is start-aligned; the rest are centered.
                                it.itmeArr?.forEach { item ->
                                    val type = item.type
                                    Text(
                                        text = item.name ?: "",
                                        modifier = Modifier.weight(
                                            if (type == "1" || type == "2") 1.5f else 1f
                                        ),
                                        fontSize = 16.sp,
                                        color = ColorExpand.CFF333333,
                                        overflow = TextOverflow.Ellipsis,
                                        textAlign = if (type == "1") TextAlign.Start else TextAlign.Center,
                                        maxLines = 2
                                    )

                                    // A 5dp spacer follows every cell, including the last one, so
                                    // the row always ends with a 5dp gap before its padding.
                                    Spacer(modifier = Modifier.width(5.dp))
                                }
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                    // Winner badges overlaid on the card's top corners
                    if (!one_win_pic.isNullOrEmpty()) {
                        // The left badge is drawn only when one_win_pic is neither null nor empty.
                        // It is pinned at 25dp to the card's top-start corner, and because it
                        // comes after the Column it is drawn over it.
                        AsyncImage(
                            model = one_win_pic,
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp)
                                .align(Alignment.TopStart)
                        )
                    }
                    // The right badge is checked separately and pinned to the top-end corner. A
                    // card can show both badges, one badge or none.
                    if (!two_win_pic.isNullOrEmpty()) {
                        AsyncImage(
                            model = two_win_pic,
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp)
                                .align(Alignment.TopEnd)
                        )
                    }
                }
            }
        }
    }
}
