/*
 * Gson maps the JSON key cotent_meal_data into the non-null data property.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class Coursesetmeal(
    @SerializedName("cotent_meal_data")
    val data: CoachCourseDetailBean.CourseMiddleOneData,
) {
}
