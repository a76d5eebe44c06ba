/*
 * Response whose four fields are all nullable: a title, a group list, a team score list and one
 * event record.
 */
package com.lornenex.module.saishi.bean

data class SaishiJiFenbangRep(
        val title: String?,
        val event_group_data: List<SaishiScdzRsp.EventGroupData>?,

        val event_team_score_data: List<SaishiScoreListBean>?,

        val event_data: SaiShiHomeBean.BsdzData.TagData?,
)
