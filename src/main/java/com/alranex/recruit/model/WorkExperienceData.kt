/*
 * Holds a listed work entry with one time string and an id, all nullable.
 */
package com.alranex.recruit.model

data class WorkExperienceData(
        var corporate_name: String?,
        var position_title: String?,
        var salary: String?,
        var time: String?,
        var work_describe: String?,
        var work_experience_id: String?
)
