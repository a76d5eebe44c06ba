/*
 * Serializable response holding a title and a nullable list of SpecialData.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import java.io.Serializable

data class RecommendListRsp(
    var special_data: List<SpecialData>? = null,
    var title: String? = null
) : Serializable
