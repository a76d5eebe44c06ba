/*
 * Click callback for a notice item that sends its HomeViewType8Bean's action, actionId and
 * action_text to the activity's actionLink.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.common.utils.DataServer
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * 通知项的回调：按 action 跳转。
 */
internal class NoticeActionLambda(
    private val activity: ZBXHomeActivity,
    private val data: DataServer.HomeViewType8Bean,
) : () -> Unit {
    override fun invoke() {
        activity.actionLink(data.action, data.actionId, data.action_text)
    }
}
