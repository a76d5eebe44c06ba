/*
 * Plain holder for one progress entry. Every field is nullable and defaults to null, so any value
 * left unset simply stays null.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXEventProgressData(
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val area: String? = null,
    val pm_data: ZBXScoreData? = null,
    val race_name: String? = null,
    val race_time: String? = null,
    val race_time_pic: String? = null,
    val score_data: ZBXScoreData? = null
)
