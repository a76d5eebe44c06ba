/*
 * Deferred click action for one image item that, when invoked, passes the item's action, action_id
 * and action_text to the activity's actionLink.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import com.lornenex.sporteducation.focuslink.actionLink

internal class XytyzqImageClick(
    private val context: Activity, private val item: NewFindPageAdapter.YdSdYxfBean,
) : () -> Unit {
    override fun invoke() {
        context.actionLink(item.action, item.action_id, item.action_text)
    }

}
