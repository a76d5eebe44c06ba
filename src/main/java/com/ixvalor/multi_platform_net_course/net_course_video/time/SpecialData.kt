/*
 * Serializable entry of RecommendListRsp.special_data, holding action fields, identifiers, name
 * and picture as nullable strings that default to null.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import java.io.Serializable

data class SpecialData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var certificate_jigou: String? = null,
    var special_id: String? = null,
    var special_name: String? = null,
    var special_pic: String? = null
) : Serializable
