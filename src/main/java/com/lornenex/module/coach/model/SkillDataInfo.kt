/*
 * Holds one skill entry's display values as nullable strings that all default to null, so the
 * class also gets a no-argument constructor.
 */
package com.lornenex.module.coach.model

data class SkillDataInfo(
    // 分数
    var score: String? = null,
    var item: String? = null,
    // 排名
    var rank: String? = null,
    var item_pic: String? = null,
    var pic: String? = null,
    var name: String? = null,
    var intro: String? = null,
    var go_action: String? = null,
    var go_action_id: String? = null,
    var go_action_text: String? = null
)
