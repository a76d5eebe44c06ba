package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean

/**
 * 报名列表 title、is_release_exam、income_data
 */
data class ExamReleaseListBean(
    val title: String?,
    val is_release_exam: String?,
    val data_list: List<ExamReleaseListItemBean>?,
    val income_data: ExamReleaseListActionBean? = null //收入数据
) : BaseBean()
