/*
 * Gson fills these read-only properties from the JSON keys named in @SerializedName, so renaming a
 * property keeps its mapping.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class TuiFeiDetailRsp(
    @SerializedName("course_data")
    val courseData: JgCoachCourse?,
    @SerializedName("fefund_data")
    val fefundData: List<FefundData?>?,
    @SerializedName("tf_sub_data")
    val tfSubData: List<TfSubData?>?,
    @SerializedName("title")
    val title: String?
)
