/*
 * Same fields as CommentPhotoDataX, but ordered url first, which changes positional construction
 * and destructuring.
 */
package com.lornenex.module.course.model

data class CommentPhotoDatas(val url: String, val video_url: String)
