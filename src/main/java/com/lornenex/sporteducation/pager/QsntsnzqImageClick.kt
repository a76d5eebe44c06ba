package com.lornenex.sporteducation.pager

import android.app.Activity
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * Runs an image item's action link once login succeeds.
 */
internal class QsntsnzqImageClick(
    private val context: Activity, private val y: NewFindPageAdapter.YdSdYxfBean,
) : () -> Unit {
    override fun invoke() {
        context.actionLink(y.action, y.action_id, y.action_text)
    }

}
