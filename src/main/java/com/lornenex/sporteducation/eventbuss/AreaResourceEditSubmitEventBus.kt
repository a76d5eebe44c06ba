package com.lornenex.sporteducation.eventbuss

import com.lornenex.sporteducation.selfcenter.jsonbeans.AreaResourcesBean

/**
 * 发布订阅模式 分区资源编辑提交
 */
data class AreaResourceEditSubmitEventBus(val entity: AreaResourcesBean.Data.DataList)
