package com.lornenex.sporteducation.pager

import android.app.Activity
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Deferred click passed to runIfLoggedIn. When invoked, it opens the bean's action link.
 */
class GetYdssSetImgClickLambda(
    val activity: Activity,
    val bean: NewFindPageAdapter.YdSdYxfBean,
) : kotlin.Function0<Unit> {
    override fun invoke() {
        actionLink(
            activity = activity,
            action = bean.action,
            actionId = bean.action_id,
            actionText = bean.action_text
        )
    }

}
