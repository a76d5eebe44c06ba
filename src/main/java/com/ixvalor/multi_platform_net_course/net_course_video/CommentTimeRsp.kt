/*
 * Serializable holder for one nullable time string, null by default.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import java.io.Serializable

data class CommentTimeRsp(
    var time: String? = null
) : Serializable
