/*
 * Event model whose five fields all default to null; pm_data and score_data share one type,
 * ZBXScoreData.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXEventData(
    val activity_name: String?=null,
    val activity_time: String?=null,
    val activity_time_pic: String?=null,
    val pm_data: ZBXScoreData?=null,
    val score_data: ZBXScoreData?=null
)
