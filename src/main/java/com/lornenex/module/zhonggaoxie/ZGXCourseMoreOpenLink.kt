/*
 * Opens an item's target through the activity's actionLink; ItemClick runs it behind runIfLoggedIn
 * for login-gated items.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.sporteducation.focuslink.actionLink

class ZGXCourseMoreOpenLink(
    private val activity: ZGXCourseMoreActivity,
    private val bean: ZGXcourseItemBean
) : () -> Unit {
    override fun invoke() {
        activity.actionLink(bean.action, bean.action_id, bean.action_text)
    }
}
