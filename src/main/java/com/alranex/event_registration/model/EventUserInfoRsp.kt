/*
 * Carries a user-info response: the event items, an is_edit flag and a title.
 */
package com.alranex.event_registration.model

data class EventUserInfoRsp(
    var event_user_data: List<EventUserData>? = null,
    var is_edit: String? = null,
    /** 标题 */
    var title: String? = null
)
