/*
 * Draws one row of a paged exam list as a padded, shadowed card whose content comes from
 * NewCePingItemContent. The whole card opens the item's action through ItemActionClick on a tap
 * with no ripple. The page's list decides which row is the last, and only that row gets trailing
 * space.
 */
package com.lornenex.module.new_ceping

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lornenex.common.compose_view.CpDefaultShadowView
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListItemBean

import kotlinx.coroutines.CoroutineScope

class NewCePingListActivityPage5(
    private val page: NewCePingListActivityPresenter.PageDatabean,
    private val activity: NewCePingListActivity,
    private val scope: CoroutineScope
) {
    @Composable
    fun LazyItemScope.invoke(index: Int, item: ExamReleaseListItemBean) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 4.dp)
                .noRippleClickable(ItemActionClick(activity, item)),
            contentAlignment = Alignment.TopStart
        ) {
            CpDefaultShadowView(
                paddingTop = 12,
                paddingLeft = 16,
                paddingRig = 16,
                paddingBottom = 12,
            ) {
                NewCePingItemContent(item, activity, scope)
            }
        }

        // extra space below the last item
        if (index == page.list.lastIndex) {
            // Because index is compared with page.list.lastIndex, the 100 dp spacer follows one
            // row only; an empty list has lastIndex -1, so no row matches.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
