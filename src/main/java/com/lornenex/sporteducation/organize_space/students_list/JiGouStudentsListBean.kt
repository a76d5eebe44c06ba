package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.organize_space.organize_space.OrganizeSpaceUserItemBean

/**
 * 机构校友列表（DTO）
 */
data class JiGouStudentsListBean(
        val title: String?,
        val jg_short: String?,
        val touxiang: String?,
        //用户列表
        val yxxy_data: List<OrganizeSpaceUserItemBean>?,
        val share_data: ShareBean?
) : BaseBean()
