/*
 * Holds one course row from the list response. Its view type matches the holder that the course
 * list fragment registers.
 */
package com.lornenex.sporteducation.coach.higher_education

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class HigherEducationItemBean(
    val class_name: String?,
    val courseid: String?,
    val termid: String?,
    val is_click: String?,
    val url: String?,
    val error_msg: String?,
    val action: String?,
    val action_id: String?,
    val mooc_url: String?,
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int = 82
}
