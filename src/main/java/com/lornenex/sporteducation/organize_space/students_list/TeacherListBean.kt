/*
 * Carries a teacher list payload: a title, jg_short, touxiang, a list of OrganizeSpaceUserItemBean
 * entries and share data.
 */
package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.organize_space.organize_space.OrganizeSpaceUserItemBean

data class TeacherListBean(
    val title: String?,
    val jg_short: String?,
    val touxiang: String?,
    val teacher_data: List<OrganizeSpaceUserItemBean>?,
    val share_data: ShareBean?
) : BaseBean()
