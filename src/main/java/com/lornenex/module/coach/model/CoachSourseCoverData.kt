/*
 * Four nullable strings, named like their JSON keys, describing a picture or video cover.
 */
package com.lornenex.module.coach.model

data class CoachSourseCoverData(
    var cloud_video_pic: String? = null,
    var is_video: String? = null,
    var pic_value: String? = null,
    var cloud_video_id: String? = null
)
