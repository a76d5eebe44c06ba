/*
 * Holds a title and a student list that Gson fills from either "huati_guanzhu_data" or
 * "student_data".
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class huati_guanzhu_data(
    var title: String,
    @SerializedName(value = "huati_guanzhu_data", alternate = ["student_data"])
    var huati_guanzhu_data: MutableList<CoachCourseDetailBean.CourseMiddleTwoData.StaudentData>
)
