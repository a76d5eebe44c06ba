/*
 * Search response that splits results into three TagData lists: coach, teenager and sparring.
 */
package com.lornenex.module.coach.model

data class CoachDataSearchRsp(
    var coach_data: List<TagData>? = null,
    var teenager_data: List<TagData>? = null,
    var sparring_data: List<TagData>? = null
)
