/*
 * Holds one exam record entry with nullable fields, exposed as an AbsEntity with a constant view
 * type.
 */
package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class PrimaryExanInfoRecordItemBean(
    val baoming_id: String?,
    val college_name: String?,
    val title: String?,
    val exam_time: String?,
    val thumb_pic: String?
) :BaseBean(), AbsEntity {
    /**
     * Returned regardless of field values.
     */
    override fun getViewType(): Int = 55
}
