/*
 * Holds the skill submission response: a title, description text and one SkillData value.
 */
package com.lornenex.module.primary_exam_info.model

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class SpecialSkillsSubmitRsp (
    var skill_data: SkillData? = null,
    var skill_desc: String? = null,
    var title: String? = null
)
