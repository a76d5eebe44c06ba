/*
 * Holds a work history response; every field is nullable, including the open flag, which is stored
 * as a string.
 */
package com.alranex.recruit.model

data class WorkHistoryListRsp(
    var open_data: List<OpenData>?,
    var title: String?,
    var work_experience_data: List<WorkExperienceData>?,
    var work_experience_is_open: String?
)
