/*
 * Click callback that passes the chosen VIP item's action fields to FocusLink.handleAction with
 * the stored context.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import android.content.Context
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterVipBean

internal class MyVipInfoAction(
    private val context: Context,
    private val selectBean: SelfCenterVipBean
) : () -> Unit {
    override fun invoke() {
        // Null fields become empty strings, so handleAction always gets three non-null strings.
        val action = selectBean.action ?: ""
        val actionId = selectBean.action_id ?: ""
        val actionText = selectBean.action_text ?: ""
        FocusLink.handleAction(context, action, actionId, actionText)
    }
}
