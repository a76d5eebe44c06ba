/*
 * Deferred action for a login-gated image in GetYdssLambda; when invoked, it opens the bean's
 * action through actionLink on the stored activity.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import com.lornenex.sporteducation.focuslink.actionLink

class GetYdssSetImgClickLambda(
    val activity: Activity,
    val bean: NewFindPageAdapter.YdSdYxfBean,
) : kotlin.Function0<Unit> {
    override fun invoke() {
        activity.actionLink(bean.action, bean.action_id, bean.action_text)
    }

}
