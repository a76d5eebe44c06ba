package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * One course row of the primary coach's exam info; view type 53 picks PrimaryExamInfoCourseHolder.
 */
data class PrimaryExamInfoCourseItemBean(
    val icon_pic: String?,
    val subject: String?,
    val progress: String?,
    val time: String?,
    val status: String?
) : BaseBean(), AbsEntity {
    override fun getViewType() = 53
}
