/*
 * Holds one comment's data; every field is nullable and defaults to null, so any field may be left
 * out.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class CommentData(
        var comment_id: String? = null,
        var uid: String? = null,
        var comment_content: String? = null,
        var comment_addtime: String? = null,
        var course_source_name: String? = null,
        var user_data: UserData? = null,
        var reply_comment_content: String? = null
) : BaseBean()
