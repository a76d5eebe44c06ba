/*
 * Holds one team's event summary: scores, win and loss counts, win rate, opponent tag entries,
 * leader and action fields. No property has a default, so every argument must be given, even if
 * null.
 */
package com.lornenex.module.coach.model

import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.module.sports_single_recruit.model.ActionData

data class NnewjgSaiShiInfoBean(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val average_lose_score: String?,//平均失分
        val average_win_score: String?,//平均得分
        val event_against_data: List<SaiShiHomeBean.BsdzData.TagData>?,
        val event_group_name: String?,
        val leader_realname: String?,//领队
        val lose_num: String?,
        val more_data: ActionData?,
        val team_logo: String?,//比赛球队logo
        val team_name: String?,//球队名
        val win_num: String?,
        val win_rate: String?,
        )
