/*
 * Holds one comment's fields as immutable values, where uid is the only non-null field.
 */
package com.lornenex.module.live.bean

data class CommentItemBean(
    val comment_id: String?,
    val comment_name: String?,
    val comment_content: String?,
    val uid: String,
    val addtime: String?,
    val touxiang: String?,
    val realname: String?
)
