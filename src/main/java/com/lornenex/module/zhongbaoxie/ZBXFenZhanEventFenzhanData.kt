/*
 * Describes one entry of event_fenzhan_data: action, action_id and action_text, the fenzhan name
 * and time, and status with its name and two color strings, every field nullable and defaulting to
 * null.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXFenZhanEventFenzhanData(
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val fenzhan_name: String? = null,
    val fenzhan_time: String? = null,
    val status: String? = null,
    val status_color: String? = null,
    val status_name: String? = null,
    val status_name_color: String? = null,
)
