/*
 * Holds a titled list of comment photos, defaulting to empty.
 */
package com.lornenex.module.course.model

data class CommentPhotoData(var comment_photo_data_list: List<CommentPhotoDataX> = emptyList(), val comment_photo_title: String)
