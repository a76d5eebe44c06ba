/*
 * Carries one team's row in an event score list, with win and loss counts, scoring averages, rate
 * and event details all held as nullable strings rather than numbers.
 */
package com.lornenex.module.saishi.bean

/**
 * Only leader_realname, coach_realname and team_logo are var, so just those can be reassigned
 * after construction; every other field is fixed.
 */
data class SaishiScoreListBean(
    val leader1_realname: String?,
    val leader1_mobile: String?,
    val leader2_realname: String?,
    val leader2_mobile: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val average_lose_score: String?,
    val average_win_score: String?,
    val lose_num: String?,
    val number: String?,
    val team_name: String?,
    val win_num: String?,
    val win_rate: String?,
    var leader_realname: String?,//队长的名字
    var coach_realname: String?,//教练的名字

    var team_logo: String?,
    val event_group_name: String?,//项目组别名称
    val is_edit: String?,//是否显示成绩编辑按钮 
    val event_area: String?,//选手队伍地点
    val event_name: String?,//赛事名称
    val event_time: String?,//赛事时间
    val event_logo: String?,//赛事logo
    val baoming_qy_num: String?,//报名名额
)
