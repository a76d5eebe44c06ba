/*
 * Carries one comment's id, texts and its author data as a UserDataX.
 */
package com.lornenex.module.course.model

data class CommentData(
    val comment_id: String,
    val comment_content: String,
    val comment_more: String,
    val comment_title: String,
    val user_data: UserDataX
)
