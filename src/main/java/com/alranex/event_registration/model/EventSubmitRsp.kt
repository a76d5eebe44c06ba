/*
 * Holds the jg_id returned in a submit response.
 */
package com.alranex.event_registration.model

data class EventSubmitRsp(
    var jg_id: String? = null
)
