/*
 * Holds a picture entry with image, video cover and type, each nullable.
 */
package com.lornenex.module.coach.model

data class NewJgPicBean(
	val pic: String?,
	val video_cover_pic: String?,
	val type: String?
)
