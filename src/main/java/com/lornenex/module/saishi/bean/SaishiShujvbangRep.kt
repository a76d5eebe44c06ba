/*
 * Holds a title, group-data and score-tag lists, and one event-data bean, all nullable.
 */
package com.lornenex.module.saishi.bean

data class SaishiShujvbangRep(
        val title: String?,
        val event_group_data: List<SaishiScdzRsp.EventGroupData>?,
        val event_score_data: List<SaishiDetailRsp.KdxxData.TagData>?,
        val event_data: SaishiScoreListBean?
)
