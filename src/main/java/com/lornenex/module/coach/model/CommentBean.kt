/*
 * Holds one comment; replies nest as further CommentBean items in reply_data, so a comment can
 * carry a tree of replies.
 */
package com.lornenex.module.coach.model

/**
 * Most string fields default to empty, but author has no default, so every construction must pass
 * it, possibly null.
 */
data class CommentBean(
    val comment_content: String = "",
    val is_del_status: String = "",
    val is_reply: String = "",
    val likes_id: String = "",
    val realname: String = "",
    val author: String?,
    val reply_realname: String = "",
    val uid: String = "",
    val touxiang: String = "",
    val addtime: String = "",  //评论时间
    val action: String = "",
    val action_id: String = "",
    val action_text: String? = "",
    val comment_data_num: String = "",
    var reply_data: MutableList<CommentBean>? = null,
    var isTop: Boolean = false,

    var huati_data: HuatiData? = null,
    var isCommentExpand: Boolean = false
)
