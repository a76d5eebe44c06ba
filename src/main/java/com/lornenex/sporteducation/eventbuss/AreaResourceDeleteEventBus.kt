package com.lornenex.sporteducation.eventbuss

import com.lornenex.sporteducation.selfcenter.jsonbeans.AreaResourcesBean

/**
 * 发布订阅模式 分区资源删除
 */
data class AreaResourceDeleteEventBus(
    val position: Int,
    val entity: AreaResourcesBean.Data.DataList)
