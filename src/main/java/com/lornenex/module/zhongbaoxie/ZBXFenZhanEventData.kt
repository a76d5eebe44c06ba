/*
 * Holds an event's name, time and event_time_pic as strings, each nullable and null by default.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXFenZhanEventData(
    val event_name: String? = null,
    val event_time: String? = null,
    val event_time_pic: String? = null
)
