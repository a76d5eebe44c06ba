/*
 * Scrolls to the first row whose jdStatus is "Y", taking each row as 75 dp converted to pixels.
 */
package com.lornenex.module.new_ceping

import androidx.compose.foundation.ScrollState

import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.signup_release.exam_release_list.NewCePingItembean

suspend fun statusRow2(
    listState: List<NewCePingItembean>,
    scoll: ScrollState,
    activity: NewCePingListActivity
) {
    val index = listState.indexOfFirst {
        it.jdStatus == "Y"
    }
    // The third row (index 2) gives 150 dp in pixels; with no match, index is -1 and the target is
    // negative.
    scoll.scrollTo(index * dpToPx(activity, 75))
}
