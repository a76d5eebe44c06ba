/*
 * Keeps five nullable string fields, and the generated copy() can change any one of them.
 */
package com.alranex.recruit.model

data class TrainExperienceData(
    var honor_certificate: String?,
    var time: String?,
    var train_course: String?,
    var train_experience_id: String?,
    var train_jg_name: String?,
)
