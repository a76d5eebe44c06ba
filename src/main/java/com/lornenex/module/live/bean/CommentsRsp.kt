/*
 * Wraps a nullable list of CommentItemBean entries, so callers must handle a null list.
 */
package com.lornenex.module.live.bean

data class CommentsRsp(
    val comment_data: List<CommentItemBean>?
)
