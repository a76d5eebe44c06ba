package com.alranex.event_registration.model

/**
 *
 * desc : 群组信息
 *
 */
data class EventGroupInfoRsp(

    var form_data: List<FormData>? = null,
    /** 介绍 */
    var introduce: String? = null,
    var is_edit: String? = null,
    /** 标题 */
    var title: String? = null,
    var group_info_id: String? = null
)
