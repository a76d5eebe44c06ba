/*
 * Has the same fields as TeacherListBean, except that teacher_data holds TagData items instead of
 * OrganizeSpaceUserItemBean.
 */
package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.coach.model.TagData

data class TeacherListNewBean(
    val title: String?,
    val jg_short: String?,
    val touxiang: String?,
    val teacher_data: List<TagData>?,
    val share_data: ShareBean?
) : BaseBean()
