/*
 * Holds one level-rule record as optional text fields.
 */
package com.lornenex.module.coach.model

/**
 * Every property defaults to null, so the class also has a no-argument constructor.
 */
data class LevelRuleData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var coach_number: String? = null,
    var jf_num: String? = null,
    var level_pic: String? = null,
    var pic: String? = null,
    var rank_button: String? = null,
    var rank_top: String? = null,
    var realname: String? = null,
    var renzheng_item: String? = null
)
