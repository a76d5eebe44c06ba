package com.lornenex.module.course.model

/**
 * Wraps one comment's text as a single string field.
 */
data class BusinessCommentData(
    val comment_content: String
)
