package com.alranex.event_registration.model

/**
 *
 * desc : 组织信息
 *
 */
data class EventOrgInfoRsp(

    var event_type_data: List<EventTypeData>? = null,
    var is_edit: String? = null,
    var jg_data: JgData? = null,
    /** 标题 */
    var title: String? = null,
    var group_info_id: String? = null
)
