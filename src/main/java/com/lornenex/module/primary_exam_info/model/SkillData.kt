/*
 * Holds one action's id, text and key name; every field is nullable and defaults to null.
 */
package com.lornenex.module.primary_exam_info.model

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class SkillData(
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var key_name: String? = null
)
