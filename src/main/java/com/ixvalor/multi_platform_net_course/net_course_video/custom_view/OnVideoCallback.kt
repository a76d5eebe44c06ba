/*
 * Playback-event hooks a host registers on a player; onSeekTo alone has an empty default body.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.custom_view

interface OnVideoCallback {

    fun onVideoPause()
    fun onVideoComplete()
    fun onVideoResume()
    fun onVideoPrepared()
    fun onVideoStartPlay()
    fun onSeekTo() {

    }
}
