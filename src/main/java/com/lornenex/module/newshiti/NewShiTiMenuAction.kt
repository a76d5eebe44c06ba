package com.lornenex.module.newshiti

import com.lornenex.sporteducation.focuslink.actionLink

// Opens the link configured for a top menu entry.
class NewShiTiMenuAction(private val activity: NewShiTiHomeActivity, private val menu: NewShiTiTopMnDataBean) : (() -> Unit){
    /**
     * Passes the menu entry's three action fields unchanged to actionLink.
     */
    override fun invoke() {
        activity.actionLink(menu.action,menu.action_id,menu.action_text)
    }
}
