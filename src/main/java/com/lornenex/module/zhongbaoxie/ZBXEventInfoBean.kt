/*
 * Holds one event's details as nullable strings, each defaulting to null, so an instance can be
 * built from any subset of values.
 */
package com.lornenex.module.zhongbaoxie

/**
 * As a data class, equals, hashCode, toString and copy cover all nineteen fields, and unset fields
 * stay null.
 */
data class ZBXEventInfoBean(
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val area: String? = null,
    val baoming_status: String? = null,
    val baoming_status_color: String? = null,
    val baoming_status_name: String? = null,
    val baoming_time_ff: String? = null,
    val baoming_time_ff_name: String? = null,
    val baoming_time_xs: String? = null,
    val baoming_time_xs_name: String? = null,
    val event_intro: String? = null,
    val event_name: String? = null,
    val event_time: String? = null,
    val event_time_pic: String? = null,
    val fenzhan_status: String? = null,
    val qr_cj_status: String? = null,
    val time_intro: String? = null,
    val baoming_time_intro: String? = null,
)
