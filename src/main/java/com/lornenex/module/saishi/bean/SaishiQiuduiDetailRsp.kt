/*
 * Bundles a required score bean with two nullable tag lists borrowed from other response types.
 */
package com.lornenex.module.saishi.bean

data class SaishiQiuduiDetailRsp(
    val title:String?,
    val event_team_score_data: SaishiScoreListBean,
    val event_qy_score_data: List<SaishiDetailRsp.KdxxData.TagData>?,
    val event_against_data: List<SaiShiHomeBean.BsdzData.TagData>?
)
