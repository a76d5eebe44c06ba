/*
 * Plain holder for event_type and the jg_ fields, all nullable strings.
 */
package com.alranex.event_registration.model

data class JgData(
    var event_type: String? = null,
    var jg_id: String? = null,
    var jg_name: String? = null,
    var jg_pic: String? = null
)
