/*
 * Holds the fields of a comment request as nullable strings that default to null, and is
 * Serializable so it can pass through Java serialization.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import java.io.Serializable

data class CommentNewsReq(

        var confirm_status: String? = null,//审核状态

        var source: String? = null,

        var request_time: String? = null,

        var comment_content: String? = null,//评论内容

        var course_id: String? = null,

        var uid: String? = null,//用户 id

        var v: String? = null


) : Serializable
