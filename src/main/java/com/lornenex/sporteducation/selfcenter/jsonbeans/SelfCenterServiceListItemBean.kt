/*
 * One service entry in which every field is nullable, holding key and plain name/icon variants
 * plus action data.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfCenterServiceListItemBean(
    val key_name:String?, val key_icon:String?,
    val name:String?, val icon:String?,
    val action:String?, val action_id:String?, val action_text:String?
):BaseBean(), AbsEntity {
    /**
     * Fixed view type 102 for every instance.
     */
    override fun getViewType(): Int = 102
}
