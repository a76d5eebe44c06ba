package com.lornenex.sporteducation.eventbuss

import com.lornenex.sporteducation.selfcenter.jsonbeans.AreaResourcesBean

/**
 * 发布订阅模式 分区资源更换图片
 */
data class AreaResourceChangeImageEventBus(
    val entity: AreaResourcesBean.Data.DataList,
    val position: Int,
    val areaId: Int
)
