/*
 * Teacher profile from the teacher page response; every field is nullable, and the activity shows
 * realname, intro and cover.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import com.lornenex.baselib.beans.BaseBean

data class NetCourseTeacherInfoBean(
    val realname: String?,
    val cover: String?,
    val intro: String?,
    val teacher_title: String?,
    val jigou_name: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
) : BaseBean()
