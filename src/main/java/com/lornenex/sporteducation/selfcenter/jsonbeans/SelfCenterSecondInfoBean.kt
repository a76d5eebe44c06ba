/*
 * Describes one icon-and-text entry: only the drawable id and the text are required, and every
 * other field has a default.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfCenterSecondInfoBean(
    val imgResource:Int,
    val strText:String,
    val infoNum: Int = 0,
    var tag: String = "",
    val action: String = "",
    val action_id: String = "",
    val action_text: String = "",
    val imgUrl: String = ""
) : BaseBean(), AbsEntity {
    /**
     * Returns 96 regardless of field values.
     */
    override fun getViewType(): Int = 96
}
