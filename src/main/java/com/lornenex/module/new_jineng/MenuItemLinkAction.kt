/*
 * Click handler that forwards a menu item's action, action id and action text to actionLink, using
 * the given context.
 */
package com.lornenex.module.new_jineng

import android.content.Context
import com.lornenex.module.new_jineng.bean.HomeTagMenuItemBean
import com.lornenex.sporteducation.focuslink.actionLink

class MenuItemLinkAction (private val context: Context,private val bean: HomeTagMenuItemBean) : () -> Unit {
    override fun invoke() {
        actionLink(context, bean.action, bean.action_id, bean.action_text)
    }
}
