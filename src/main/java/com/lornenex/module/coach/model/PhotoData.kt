/*
 * Three mutable nullable strings, all defaulting to null, so a no-argument constructor exists.
 */
package com.lornenex.module.coach.model

data class PhotoData(
    var cloud_video_pic: String? = null,
    var is_video: String? = null,
    var pic_value: String? = null
)
