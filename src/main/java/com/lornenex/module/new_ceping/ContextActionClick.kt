/*
 * Callback that hands an action bean's link, id and text to the activity's actionLink when
 * invoked.
 */
package com.lornenex.module.new_ceping

import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListActionBean

class ContextActionClick(
    private val activity: NewCePingListActivity,
    private val bean: ExamReleaseListActionBean,
) : () -> Unit {
    override fun invoke() {
        // Null link and id become empty strings.
        val httpUrl: String = bean.action ?: ""
        val id: String = bean.action_id ?: ""
        activity.actionLink(httpUrl, id, bean.action_text, null, null)
    }
}
