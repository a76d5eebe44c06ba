/*
 * Carries a video_url and url string pair for one photo entry.
 */
package com.lornenex.module.course.model

data class CommentPhotoDataX(val video_url: String, val url: String)
