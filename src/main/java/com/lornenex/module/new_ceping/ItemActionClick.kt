/*
 * Callback that forwards a list item's action, id and text to the activity's actionLink when
 * invoked.
 */
package com.lornenex.module.new_ceping

import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListItemBean

class ItemActionClick(
    private val activity: NewCePingListActivity,
    private val item: ExamReleaseListItemBean,
) : () -> Unit {
    override fun invoke() {
        // The fields pass through unchanged, without ContextActionClick's empty-string defaults,
        // and the last two arguments are null.
        activity.actionLink(
            item.action,
            item.action_id,
            item.action_text,
            null,
            null
        )
    }
}
