package com.alranex.event_registration.model

/**
 *
 * desc : 参与组的列表信息
 *
 */
data class EventGroupListRsp(

    var event_group_data: List<EventGroupData>? = null,
    var jg_id: String? = null,
    var title: String? = null
)
