/*
 * One event group with its name, id and introduce text, all defaulting to null.
 */
package com.alranex.event_registration.model

data class EventGroupData(
    var event_group: String? = null,
    var event_group_id: String? = null,
    var introduce: String? = null

)
