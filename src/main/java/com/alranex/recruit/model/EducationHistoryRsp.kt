/*
 * Holds a title, a list of education strings and one Education record, each null by default.
 */
package com.alranex.recruit.model

data class EducationHistoryRsp (
    var title: String? = null,
    var education_data: List<String>? = null,
    var education_experience_data: Education? = null
)
