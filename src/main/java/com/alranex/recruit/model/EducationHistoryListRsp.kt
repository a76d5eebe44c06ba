/*
 * Holds an education-history response: its EducationExperienceData entries, an open flag kept as a
 * string, OpenData items and a title.
 */
package com.alranex.recruit.model

data class EducationHistoryListRsp(
    var education_experience_data: MutableList<EducationExperienceData>?,
    var education_experience_is_open: String?,
    var open_data: MutableList<OpenData>?,
    var title: String?
)
