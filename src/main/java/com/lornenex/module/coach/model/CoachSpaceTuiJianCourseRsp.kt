/*
 * Data holder for a coach course response; every field is nullable, so an absent value arrives as
 * null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class CoachSpaceTuiJianCourseRsp(
        val coach_course_list: List<JgCoachCourse>?,
        val coach_vip_status: String?,
        val course_content_data: Any?,
        val share_data: ShareBean?,
        val title: String?
)
