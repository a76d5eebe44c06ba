/*
 * Bundles a title, a comment count string and a replaceable CommentData list.
 */
package com.lornenex.module.activity_common.model

data class VideoCommentsRsp(
        val title: String? = null,
        val comment_count: String? = null,
        var comment_data: List<CommentData>? = null
)
