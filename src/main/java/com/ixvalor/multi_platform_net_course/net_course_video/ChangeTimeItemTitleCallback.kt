/*
 * Single-method callback that reports a time-item title change by Int position.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

interface ChangeTimeItemTitleCallback {
    fun onChangeTimeItemTitle(position: Int)
}
