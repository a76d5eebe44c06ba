/*
 * Groups two nullable mutable lists with a title; every field defaults to null, so callers must
 * check each before use.
 */
package com.lornenex.module.registration_service.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class GradeEvaluationRsp (
    var top_ad_data: MutableList<TopAdData>? = null,
    var baoming_data: MutableList<BaomingData>? = null,
    var title: String? = null
)
