/*
 * Builds a fresh CountDownTimerUtils with the arguments 11000 and 1000 on every invoke, so no
 * timer instance is shared.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.ixvalor.multi_platform_net_course.net_course_video.time.CountDownTimerUtils

internal object CountDownTimerUtilsInitializer:()-> CountDownTimerUtils{
    override fun invoke(): CountDownTimerUtils = CountDownTimerUtils(11 * 1000L, 1000L)

}
