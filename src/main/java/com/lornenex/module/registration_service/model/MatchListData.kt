/*
 * Holds one match list entry as mutable, nullable strings for the activity, area, time and baoming
 * status colours, plus an optional tag list, all defaulting to null.
 */
package com.lornenex.module.registration_service.model

data class MatchListData(

    var activity_id: String? = null,
    var activity_name: String? = null,
    var activity_banner: String? = null,
    var item: String? = null,
    var area: String? = null,
    var activity_time: String? = null,
    var baoming_status_name: String? = null,
    var baoming_status_color: String? = null,
    var baoming_status_bg_color: String? = null,
    var tag: List<String>? = null,
)
