/*
 * Holds one post entry's topic, content, media and action strings.
 */
package com.lornenex.module.coach.model

/**
 * huati_id and cloud_video_pic default to an empty string rather than null, so checks on them must
 * treat empty as unset.
 */
data class TagDataX(
    var huati_name: String? = null,
    var huati_id: String = "",
    var dongtai_content: String? = null,
    var dongtai_id: String? = null,
    var is_video: String? = null,
    var pic_value: String? = null,
    var realname: String? = null,
    var touxiang: String? = null,
    var cloud_video_pic: String? = "",
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null
)
