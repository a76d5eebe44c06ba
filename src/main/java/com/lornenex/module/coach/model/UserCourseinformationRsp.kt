/*
 * Wraps a status string and a nullable list of UserCourse entries.
 */
package com.lornenex.module.coach.model

data class UserCourseinformationRsp(
    var is_oneself_status: String? = null,
    var user_course_list: List<UserCourse>? = null
)
