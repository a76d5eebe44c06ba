/*
 * Routes a tap on a bottom item of the login screen: an alert_warn action shows a warning built
 * from the bean's tag_data, and any other action is passed to actionLink with its id and text.
 */
package com.lornenex.module.newlogin

import com.lornenex.common.Expand
import com.lornenex.sporteducation.focuslink.actionLink

/** 底部条目点击：alert_warn 弹出提示，否则按 action 跳转 */
internal class BottomBeanClickAction(
    private val bean: NewLoginBottomDataBean,
    private val activity: AcNewLoginActivity,
) : () -> Unit {
    override fun invoke() {
        if (bean.action == "alert_warn") {
            Expand.showAlert_warn(bean.tag_data)
        } else {
            activity.actionLink(bean.action, bean.action_id, bean.action_text)
        }
    }
}

/** Tap on a bottom link of the login screen. */
internal fun bottomItemClick(bean: NewLoginBottomDataBean, activity: AcNewLoginActivity) {
    BottomBeanClickAction(bean, activity)()
}
