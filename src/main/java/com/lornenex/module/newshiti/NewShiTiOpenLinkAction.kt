/*
 * A click handler that opens a link through actionLink, built from the bean's action, action_id
 * and action_text fields, with the activity passed as context.
 */
package com.lornenex.module.newshiti

import com.lornenex.sporteducation.focuslink.actionLink

internal class NewShiTiOpenLinkAction(
    private val activity: NewShiTiHomeActivity,
    private val pageData: NewShiTiMiddleKmTwoDataBean
) : () -> Unit {

    override fun invoke() {
        actionLink(activity, pageData.action, pageData.action_id, pageData.action_text)
    }

}
