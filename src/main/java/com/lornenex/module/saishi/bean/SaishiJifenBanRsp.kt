/*
 * Response pairing a nullable against-event record with a non-null list of score entries.
 */
package com.lornenex.module.saishi.bean

data class SaishiJifenBanRsp(
        val event_against_data: SaiShiHomeBean.BsdzData.TagData?,
        val event_score_data: List<SaishiDetailRsp.KdxxData.TagData>,
)
