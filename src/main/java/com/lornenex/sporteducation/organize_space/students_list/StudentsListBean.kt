package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.organize_space.organize_space.OrganizeSpaceUserItemBean

/**
 * 校友列表（DTO）
 */
data class StudentsListBean(
        val title: String?,
        val jg_short: String?,//机构简称
        val touxiang: String?,//机构头像
        val year_data: List<StudentsYearItemBean>?,//年份信息
        //用户列表
        val alumnus_data: List<OrganizeSpaceUserItemBean>?,
        val share_data: ShareBean?
) : BaseBean()
