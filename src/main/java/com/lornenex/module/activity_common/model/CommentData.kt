/*
 * One comment entry: id, author, time, text and optional action fields, each a nullable string
 * that defaults to null.
 */
package com.lornenex.module.activity_common.model

data class CommentData(
        val comment_id: String? = null,
        val uid: String? = null,
        val comment_addtime: String? = null,
        val comment_content: String? = null,
        val realname: String? = null,
        val touxiang: String? = null,

        val action: String? = null,
        val action_id: String? = null,
        val action_text: String? = null
)
