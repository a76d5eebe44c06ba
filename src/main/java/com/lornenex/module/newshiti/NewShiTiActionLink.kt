/*
 * A no-argument callback that, when invoked, passes the bean's action, action_id and action_text
 * to actionLink with the activity as receiver.
 */
package com.lornenex.module.newshiti

import com.lornenex.sporteducation.focuslink.actionLink

internal class NewShiTiActionLink(
    private val activity: NewShiTiHomeActivity,
    private val bean: NewShiTiZJKnowledgeDataBean
) : () -> Unit {

    override fun invoke() {
        activity.apply {
            actionLink(bean.action,bean.action_id,bean.action_text)
        }
    }
}
