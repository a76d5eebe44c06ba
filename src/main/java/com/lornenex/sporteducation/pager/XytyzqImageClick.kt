package com.lornenex.sporteducation.pager

import android.app.Activity
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Deferred action-link call run after the login check passes.
 */
internal class XytyzqImageClick(
    private val context: Activity, private val y: NewFindPageAdapter.YdSdYxfBean,
) : () -> Unit {
    override fun invoke() {
        context.actionLink(y.action, y.action_id, y.action_text)
    }

}
