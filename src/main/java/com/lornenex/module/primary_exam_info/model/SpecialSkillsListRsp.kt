/*
 * Holds the special-skills list response: title, display and status strings, and a list of Record
 * entries.
 */
package com.lornenex.module.primary_exam_info.model

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class SpecialSkillsListRsp (
    var is_show: String? = null,
    var record_list: List<Record>? = null,
    var special_status: String? = null,
    var title: String? = null
)
