/*
 * Holds one person's listing entry, with every field optional.
 */
package com.lornenex.module.sports_single_recruit.model

data class CollegeData(
    var action_data: List<ActionData>? =null,
    var is_video: String? =null,
     var personal_note: String? =null,
     var realname: String? =null,
     var touxiang: String? =null,
     var uid: String? =null,
     var flower_total: String? =null
)
