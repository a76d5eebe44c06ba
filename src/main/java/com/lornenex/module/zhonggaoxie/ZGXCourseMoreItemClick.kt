/*
 * Handles a tap on a course item: items whose is_login is "Y" open their link only through
 * runIfLoggedIn, and all others open it directly with actionLink.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

class ZGXCourseMoreItemClick(
    private val bean: ZGXcourseItemBean,
    private val activity: ZGXCourseMoreActivity
) : () -> Unit {
    override fun invoke() {
        if (bean.is_login == "Y")
            runIfLoggedIn(activity, ZGXCourseMoreOpenLink(activity, bean))
        else
            activity.actionLink(bean.action, bean.action_id, bean.action_text)
    }
}
