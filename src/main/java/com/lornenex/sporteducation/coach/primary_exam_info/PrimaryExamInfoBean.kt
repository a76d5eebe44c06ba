package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

/**
 * The primary coach's exam info page: the applicant, the courses and the sign-up records.
 */
data class PrimaryExamInfoBean(
    val page_title: String?,
    val info: PrimaryExanInfoDatabean?,
    val exam_data: List<PrimaryExamInfoCourseItemBean>?,
    val baoming_list: List<PrimaryExanInfoRecordItemBean>?,
    val share_data: ShareBean?
) : BaseBean()
