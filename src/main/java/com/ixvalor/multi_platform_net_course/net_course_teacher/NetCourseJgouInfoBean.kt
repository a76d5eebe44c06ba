/*
 * Holds a teacher or institution profile and an action with its id and text, all as nullable
 * strings.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import com.lornenex.baselib.beans.BaseBean

data class NetCourseJgouInfoBean(
    val realname: String?,
    val cover: String?,
    val intro: String?,
    val teacher_title: String?,
    val jigou_name: String?,
    val action : String?,
    val action_id : String?,
    val action_text : String?
) : BaseBean()
