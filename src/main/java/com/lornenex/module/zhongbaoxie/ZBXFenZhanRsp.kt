/*
 * Groups one event_data, its list of fenzhan entries and a title, each nullable.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXFenZhanRsp(
    val event_data: ZBXFenZhanEventData? = null,
    val event_fenzhan_data: List<ZBXFenZhanEventFenzhanData>? = null,
    val title: String? = null
)
