/*
 * Holds a comment list response: a title, a text comment count and an optional list of comments.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class NetCourseCommentListRsp(
    var title: String? = null,
    var comment_count: String? = null,
    var comment_data: List<CommentData>? = null
) : BaseBean()
