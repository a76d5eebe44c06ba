/*
 * Wraps a nullable DataSub list with no default, so callers must pass it.
 */
package com.lornenex.module.higher_education_course.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CourseFrsitPageRsp(
    var list_data_sub: List<DataSub>?
)
