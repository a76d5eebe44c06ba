/*
 * Bundles a title, a list of comments and one dongtai_data comment, all nullable.
 */
package com.lornenex.module.coach.model

data class CommentBeansRsp(
    val title: String?,
    val comment_content_data: List<CommentBean>?,
    val dongtai_data: CommentBean?
)
