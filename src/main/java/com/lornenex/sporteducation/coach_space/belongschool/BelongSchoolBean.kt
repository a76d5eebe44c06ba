package com.lornenex.sporteducation.coach_space.belongschool

import com.lornenex.baselib.beans.BaseBean

/**
 * 所属的学校信息
 */
data class BelongSchoolBean(
    val title: String?,
    val in_yx_name: String?,
    val college_data: MutableList<BelongSchoolItemBean>?
) : BaseBean()
