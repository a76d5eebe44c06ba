/*
 * Student row data from the server, which also serves as a list entity that the recycler adapter
 * draws.
 */
package com.lornenex.sporteducation.organize_space.add_student_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 学生信息
 */
data class AddStudentItemBean(
    val uid: String?,
    val realname: String?,
    val item: String?,
    val touxiang: String?,
    var is_already_add: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
) : BaseBean(), AbsEntity {
    /**
     * Matches the view type registered in AddStudentActivity, which binds each row to
     * AddStudentListItemHolder.
     */
    override fun getViewType(): Int = 32
}
