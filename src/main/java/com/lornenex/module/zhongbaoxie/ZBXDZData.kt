/*
 * Holds one record with parallel one_ and two_ field sets, each with its own action, text, name,
 * win and picture fields, plus a list of score items.
 */
package com.lornenex.module.zhongbaoxie

/**
 * Every field is nullable with a null default, so a missing key stays null.
 */
data class ZBXDZData(
    val cj_data: List<ZBXScoreItemBean>? = null,
    val one_action: String? = null,
    val one_action_id: String? = null,
    val one_action_text: String? = null,
    val one_name: String? = null,
    val one_touxiang: String? = null,
    val one_win: String? = null,
    val two_action: String? = null,
    val two_action_id: String? = null,
    val two_action_text: String? = null,
    val two_name: String? = null,
    val two_touxiang: String? = null,
    val two_win: String? = null,
    val win_pic: String? = null,
    val two_win_pic: String? = null,
    val one_win_pic: String? = null
)
