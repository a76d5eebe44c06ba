package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

/**
 * 首页标签导航
 */
data class TopNavResponse(
        val top_nav_data :List<TopNavBean>?=null
):BaseBean()
