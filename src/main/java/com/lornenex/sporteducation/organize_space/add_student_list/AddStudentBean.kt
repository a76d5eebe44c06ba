package com.lornenex.sporteducation.organize_space.add_student_list

import com.lornenex.baselib.beans.BaseBean

/**
 * 顶层的数据结构
 */
data class AddStudentBean(
    val title: String?,
    val alumnus_data: List<AddStudentItemBean>?
) : BaseBean()
