/*
 * Holds a single nullable name string that defaults to null.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CourseJigouDatas (
    var name: String?= null
)
