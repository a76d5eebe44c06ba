/*
 * Grant details for one event; each nullable field defaults to null.
 */
package com.lornenex.module.sports_single_recruit.model

data class GrantData(
    var audit_danwei: String? = null,
    var audit_danwei_time: String? = null,
    var event_name: String? = null,
    //等次名称
    var rank_tilte: String? = null,
)
