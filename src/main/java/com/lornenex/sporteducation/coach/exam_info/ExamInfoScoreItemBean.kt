/*
 * Row model for a recycler list that holds six nullable strings and always reports view type 54
 * through AbsEntity.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ExamInfoScoreItemBean(
            val icon_pic: String?,
            val subject: String?,
            val exam_number: String?,
            val seat_number: String?,
            val progress: String?,
            val status: String?
) : BaseBean(), AbsEntity {
    override fun getViewType() = 54
}
