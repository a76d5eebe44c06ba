/*
 * Gson reads a course's collect status into one string field.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class SaveCourseRse(
    @SerializedName("is_collect_status")
    var isCollectStatus: String
)
