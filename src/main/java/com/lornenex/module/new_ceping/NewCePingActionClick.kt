/*
 * Callback that forwards a NewCePingActionBean's action, id and text to the activity's actionLink
 * when invoked.
 */
package com.lornenex.module.new_ceping

import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.signup_release.exam_release_list.NewCePingActionBean

class NewCePingActionClick(
    private val activity: NewCePingListActivity,
    private val bean: NewCePingActionBean,
) : () -> Unit {
    override fun invoke() {
        // The values pass through unconverted, and the two trailing arguments are always null.
        activity.actionLink(
            bean.action,
            bean.action_id,
            bean.action_text,
            null,
            null
        )
    }
}
