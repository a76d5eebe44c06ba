/*
 * When invoked, calls actionLink on the activity with the bean's action, action_id and
 * action_text, passing an empty string for each null.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.sporteducation.focuslink.actionLink

internal class ActionClick(
    private val activity: ZGXMyCourseActivity,
    private val bean: ZGXCourseBean,
) : Function0<Unit> {
    override fun invoke() {
        activity.actionLink(bean.action ?: "", bean.action_id ?: "", bean.action_text ?: "")
    }
}
