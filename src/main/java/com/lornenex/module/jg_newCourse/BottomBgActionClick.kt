/*
 * Click callback that passes the bottom-data bean's action, action_id and action_text, unchanged,
 * to the activity's actionLink.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.sporteducation.focuslink.actionLink

class BottomBgActionClick(
    private val activity: NewJgEditCoachInfoActivity,
    private val bean: NewJGEUserInfoBean.ManyDataBean.BottomDataBean
) : () -> Unit {
    override fun invoke() {
        activity.actionLink(
            bean.action,
            bean.action_id,
            bean.action_text
        )
    }
}
