/*
 * Holds one score row for the score-detail list, with the participant, score, rank, color, avatar,
 * institution and coach values as strings. Only jigou_action and jigou_action_id are non-null.
 * AbsEntity lets a list adapter pick the row layout from getViewType.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * @className: ScoreDetailScoreItemBean
 * @packageName: com.lornenex.sporteducation.signup_medo.score_detail_activity
 * @description: 成绩详情item
 */
data class ScoreDetailScoreItemBean(
    val baoming_id: String?,
    val realname: String?,
    val score: String?,
    val rank: String?,
    val color: String?,
    val touxiang: String?,
    val jigou_uid: String?,
    val jigou_touxiang: String?,
    val coach_realname: String?,
    val uid_action: String?,
    val jigou_action: String,
    val jigou_action_id: String,
    val uid_action_id: String?,
    val coach_uid_action: String?,
    val coach_uid_action_id: String?,
    val is_report: String?
) : BaseBean(), AbsEntity {
    /**
     * View type 20 differs from the title bean's 19, so the two row kinds can be told apart.
     */
    override fun getViewType(): Int = 20
}
