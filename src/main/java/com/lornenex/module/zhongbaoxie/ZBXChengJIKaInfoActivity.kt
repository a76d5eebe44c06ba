/*
 * Shows a detail screen for one record, whose id comes from the launching intent's "id" extra. The
 * activity creates a presenter holding that id, and the Compose UI reads the presenter's info
 * state to build the screen. Nothing is drawn while that state is null. Once set, a title bar with
 * a share action sits above a scrolling column holding an optional tappable user card, an optional
 * event card and a flow row built from the same data.
 */
package com.lornenex.module.zhongbaoxie

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.titleBar
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.ShareUtils

class ZBXChengJIKaInfoActivity :
    BaseDataBindComposeActivity<ZBXChengJIKaInfoActivityView, ZBXChengJIKaInfoActivityPresenter>(),
    ZBXChengJIKaInfoActivityView {
    /**
     * ContextComposeView reads presenter, so it depends on this assignment having run first.
     */
    override fun createPresenter() {
        presenter = ZBXChengJIKaInfoActivityPresenter().apply {
            // A missing "id" extra becomes an empty string rather than null, so id always
            // receives a non-null value.
            id = intent.getStringExtra("id") ?: ""
        }
    }

    /**
     * The opt-ins cover the clickable Surface overload and FlowRow, which are marked experimental.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
    @Composable
    override fun ContextComposeView() {
        val value = presenter.getInfoState().value
        value?.let {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title bar sits outside the scrolling column, so it stays fixed while the
                // content below scrolls. A null title shows as an empty string.
                titleBar(
                    showShare = true,
                    title = value.title ?: "",
                    shareData = {
                        ShareUtils.showShareDialog(this@ZBXChengJIKaInfoActivity, value.share_data)
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Only this inner column scrolls. Its children are centred horizontally, unlike
                // the outer column.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 11.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The user card appears only when user_data is non-null. Tapping it hands that
                    // entry's action, action_id and action_text to actionLink with this activity
                    // as receiver.
                    value.user_data?.let {
                        Surface(
                            onClick = {
                                this@ZBXChengJIKaInfoActivity.actionLink(
                                    it.action,
                                    it.action_id,
                                    it.action_text
                                )
                            },
                            shape = RoundedCornerShape(8.dp),
                            elevation = 4.dp,
                            modifier = Modifier.fillMaxWidth().padding(4.dp),
                            content = {
                                ZBXChengJIKaInfoContent(it)
                            }
                        )
                    }
                    // The event card is skipped when event_data is null.
                    value.event_data?.let {
                        ZBXCJKView(it)
                    }
                    // The flow row receives the whole value rather than one field, and its content
                    // wraps onto new lines starting from the left.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        ZBXChengJIKaInfoFlowRowContent(value)
                    }
                    // Leaves 40dp of empty space after the flow row at the end of the scroll.
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
        }
    }

    @Composable
    fun ZBXCJKView(event: ZBXEventData) {
        // ZBXCJKViewContent(event) returns a function, which is invoked at once to draw the card's
        // content inside the same rounded, elevated style as the user card.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp,
            content = {
                ZBXCJKViewContent(event)()
            }
        )
    }
}
