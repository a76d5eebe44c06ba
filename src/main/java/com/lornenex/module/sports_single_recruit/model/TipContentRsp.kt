/*
 * Models a tip response: optional alert text and two titled sections whose lists share the
 * TimeData entry shape.
 */
package com.lornenex.module.sports_single_recruit.model

data class TipContentRsp(
    var alert_content:String?=null,
    val tip_data_1:TipData1?,
    val tip_data_2: TipData2?
) {
    data class TimeData(
        val end_time: String?,
        val note_2: String?,
        val start_time: String?,
        val title: String?
    )

    data class TipData1(
        val time_data: List<TimeData>?,
        val title: String?
    )

    /**
     * Entries come under content_data here, not time_data.
     */
    data class TipData2(
        val content_data: List<TimeData>?,
        val title: String?
    )
}
