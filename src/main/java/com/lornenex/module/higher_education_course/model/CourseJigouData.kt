/*
 * Holds an id, cover and realname as nullable strings, each defaulting to null.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CourseJigouData (
    var c_t_id: String?= null,  //ID
    var cover: String?= null,
    var realname: String?= null
)
