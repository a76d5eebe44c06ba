/*
 * When the player reports that a video has started, sets the activity's payPopupShown flag back to
 * false.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.VideoPlayer

class StartVideoListenerImpl(private val activity: NetCourseVideoActivity) : VideoPlayer.onStartVideoListener {
    override fun startVideo() {
        activity. payPopupShown=false
    }
}
