/*
 * Click handler that sends a list item's action, action id and action text, together with the
 * hosting activity, to actionLink.
 */
package com.lornenex.module.new_ceping

import com.lornenex.module.new_ceping.bean.BaomingDatabean
import com.lornenex.sporteducation.focuslink.actionLink

internal class ListItemActionClick(
    private val fragment: NewCePingBaoMingXinxiFragment,
    private val item: BaomingDatabean
) : () -> Unit {
    override fun invoke() {
        actionLink(
            fragment.requireActivity(),
            item.action,
            item.actionId,
            item.actionText
        )
    }
}
