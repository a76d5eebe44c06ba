package com.lornenex.sporteducation.coach_space.inserviceorganize

import com.lornenex.baselib.beans.BaseBean

/**
 * 在职机构信息
 */
data class InServiceOrganizeBean(
    val title: String?,
    val status: String?,
    val in_jg_name: String?,
    val jigou_data: List<InServiceOrganizeItemBean>?
): BaseBean()
