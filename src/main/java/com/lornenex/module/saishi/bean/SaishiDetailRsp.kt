/*
 * Holds a nested response model with a title, share data, two ScoreData totals, two KdxxData
 * groups that reuse one type, and a TagData list taken from SaiShiHomeBean.
 */
package com.lornenex.module.saishi.bean

import com.lornenex.baselib.beans.ShareBean

/**
 * Every property is nullable with no default, so each one must be null-checked before use.
 */
data class SaishiDetailRsp(
    val event_against_data: List<SaiShiHomeBean.BsdzData.TagData>?,
    val home_team_score_data: ScoreData?,
    val kdxx_data: KdxxData?,
    val share_data: ShareBean?,
    val title: String?,
    val visiting_team_score_data: ScoreData?,
    val zdxx_data: KdxxData?
) {
    data class KdxxData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val tag_data: List<TagData>?,
        val title: String?
    ) {
        /**
         * Each field is a nullable String that defaults to an empty string, so TagData() gives
         * all-empty values while an explicit null stays null; the score fields here are text,
         * unlike the Int fields of ScoreData.
         */
        data class TagData(
            val score_id: String? = "",
            val action: String? = "",
            val action_id: String? = "",
            val action_text: String? = "",
            val fg_score: String? = "",
            val gm_score: String? = "",
            val lb_score: String? = "",
            val play_number: String? = "",
            val qd_score: String? = "",
            val realname: String? = "",
            val score: String? = "",
            val zg_score: String? = "",
            val event_baoming_id: String? = "",
            val team_name: String? = "",
            val average_score: String? = "",
            val team_action: String? = "",
            val team_action_id: String? = "",
            val team_action_text: String? = "",
            val touxiang: String? = "",
            val item: String? = "",
            val event_name: String? = "",
            val event_num: String? = ""
        )
    }

    /**
     * score is the only var, so it alone can change after construction, and because it is part of
     * equals and hashCode, changing it alters both.
     */
    data class ScoreData(
        val fg_score: Int?,
        val gm_score: Int?,
        val lb_score: Int?,
        val qd_score: Int?,
        var score: Int?,
        val zg_score: Int?
    )
}
