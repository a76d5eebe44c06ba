/*
 * Forwards a tapped row's link target to the activity. A null bean does nothing; otherwise action,
 * action_id and action_text go to actionLink in that order.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.sporteducation.focuslink.actionLink

internal class ScoreRowBorderClick(val bean: ZBXScoreSelectBean?, val activity: ZBXScoreActivity) : () -> Unit {
    override fun invoke() {
        bean?.let {
            activity.actionLink(
                it.action,
                it.action_id,
                it.action_text,
            )
        }
    }
}
