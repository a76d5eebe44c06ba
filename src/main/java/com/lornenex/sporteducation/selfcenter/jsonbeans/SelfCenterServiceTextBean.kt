/*
 * Wraps a single non-null text string as a list entry.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfCenterServiceTextBean(
    val strText: String
):BaseBean(), AbsEntity {
    /**
     * View type is always 103.
     */
    override fun getViewType(): Int = 103
}
