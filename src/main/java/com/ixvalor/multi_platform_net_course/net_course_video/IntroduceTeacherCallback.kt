/*
 * Single-method callback that receives the Int position of a clicked teacher item.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

interface IntroduceTeacherCallback {
    fun onTeacherItemClick(position: Int)
}
