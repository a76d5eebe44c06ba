/*
 * Shows one event's header and a card listing its sub-entries, each of which can be clicked and
 * may carry a coloured status badge. The activity creates its presenter, hands it the "id" intent
 * extra in onCreate, and then builds the Compose UI only from the presenter's getters: getTitle,
 * getEventData and getFenzhanList. Each entry's click goes to actionLink with that entry's action
 * fields, so the navigation target comes from the data rather than from this screen.
 */
package com.lornenex.module.zhongbaoxie

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * The activity also implements ZBXFenZhanActivityView, so it is both the base class's view type
 * and the view contract the presenter works with.
 */
class ZBXFenZhanActivity : BaseDataBindComposeActivity<ZBXFenZhanActivityView, ZBXFenZhanActivityPresenter>(),
    ZBXFenZhanActivityView {

    /**
     * Assigns the presenter that onCreate and ContextComposeView both read, so it has to be set
     * before either of them runs.
     */
    override fun createPresenter() {
        presenter = ZBXFenZhanActivityPresenter()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" extra is passed on as an empty string instead of null, so setInformation
        // always receives a non-null value.
        presenter.setInformation(intent.getStringExtra("id") ?: "")
    }

    @Composable
    override fun ContextComposeView() {
        Column(Modifier.fillMaxSize()) {
            // A null title is shown as an empty string, so the title bar is drawn even before any
            // title is available.
            titleBar(title = presenter.getTitle().value ?: "")
            Spacer(Modifier.height(37.dp))
            // The event header is composed only when event data is non-null. Otherwise it is left
            // out, and the card follows straight after the 37dp spacer.
            presenter.getEventData().value?.let { eventData ->
                Column(Modifier.padding(horizontal = 32.dp)) {
                    Text(modifier = Modifier.fillMaxWidth(), text = eventData.event_name ?: "", color = Color.Black, fontSize = 16.sp)
                    Spacer(Modifier.height(7.dp))
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // The time icon is loaded from the event's event_time_pic through Coil at
                        // a fixed 14dp, and it has no content description.
                        AsyncImage(modifier = Modifier.size(14.dp), model = eventData.event_time_pic, contentDescription = null)
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(text = eventData.event_time ?: "", color = ColorExpand.CFF666666, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                }
            }
            // The 27dp spacer sits inside the card's padded column, so it separates the header
            // from the card even when the header is absent.
            Column(Modifier.padding(horizontal = 15.dp)) {
                Spacer(Modifier.height(27.dp))
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), elevation = 4.dp) {
                    Column(Modifier.padding(16.dp)) {
                        // Each entry becomes one clickable row of at least 45dp. An empty list
                        // still draws the elevated card, holding only its 16dp padding.
                        presenter.getFenzhanList().forEachIndexed { index, item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .defaultMinSize(minHeight = 45.dp)
                                    .noRippleClickable { actionLink(item.action, item.action_id, item.action_text) },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The weight gives the text column all the width the badge does
                                // not use. The badge keeps its 80dp minimum, and long names wrap
                                // to two lines before they are ellipsized.
                                Column(Modifier.weight(1f)) {
                                    Text(text = item.fenzhan_name ?: "", color = Color.Black, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
                                    Text(text = item.fenzhan_time ?: "", color = ColorExpand.CFF666666, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                                }
                                Spacer(Modifier.width(10.dp))
                                // No badge or colour parsing happens when status_name is null or
                                // empty, so malformed colours are only reached on rows that show a
                                // status.
                                if (!item.status_name.isNullOrEmpty()) {
                                    // When status_name is set, status_color and status_name_color
                                    // must each be null (no colour) or a string that
                                    // android.graphics.Color.parseColor accepts, since it throws on
                                    // anything else and would abort composition.
                                    val rectColor = item.status_color?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified
                                    val textColor = item.status_name_color?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified
                                    // Status "0" or "3" gets an outlined badge, with only a 1dp
                                    // border in status_color. Any other status, including null,
                                    // takes the else branch.
                                    if (item.status == "0" || item.status == "3") {
                                        Box(
                                            modifier = Modifier
                                                .defaultMinSize(minWidth = 80.dp, minHeight = 30.dp)
                                                .border(
                                                    1.dp,
                                                    rectColor,
                                                    RoundedCornerShape(4.dp)
                                                ),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(text = item.status_name ?: "", color = textColor, fontSize = 14.sp)
                                        }
                                    } else {
                                        // Here the badge is both outlined and filled with
                                        // status_color. The border uses 4dp corners while the fill
                                        // uses 8dp, and status_name_color supplies the text
                                        // contrast.
                                        Box(
                                            modifier = Modifier
                                                .defaultMinSize(minWidth = 80.dp, minHeight = 30.dp)
                                                .border(
                                                    1.dp,
                                                    rectColor,
                                                    RoundedCornerShape(4.dp)
                                                )
                                                .background(
                                                    rectColor,
                                                    RoundedCornerShape(8.dp)
                                                ),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(text = item.status_name ?: "", color = textColor, fontSize = 14.sp)
                                        }
                                    }
                                }
                            }
                            // The divider is drawn only between rows and never after the last one.
                            // For example, three entries get two dividers, each with 12.5dp above
                            // and below, so 26dp separates the rows on top of each row's own
                            // height.
                            if (index != presenter.getFenzhanList().lastIndex) {
                                Spacer(Modifier.height(12.5f.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(ColorExpand.CFF999999), contentAlignment = Alignment.TopStart
                                ) {}
                                Spacer(Modifier.height(12.5f.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
