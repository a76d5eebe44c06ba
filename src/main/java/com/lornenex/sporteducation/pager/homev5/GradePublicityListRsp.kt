package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

/**
 * 等级公示列表接口响应数据结构。
 */
data class GradePublicityListRsp(
    val public_grant_notice_data: MutableList<GradePublicityItemBean>? = null
) : BaseBean()
