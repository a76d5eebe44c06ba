/*
 * Data class for one VIP activity entry. Its six string fields all default to empty, and
 * getViewType always returns 1536.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class VIPActivityData(val title: String="", val name: String="", val pic: String="", val action: String="", val action_id: String="", val action_text:String="") : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 1536
    }
}
