/*
 * Holds four mutable nullable strings, all null by default, so an empty instance can be built and
 * filled later.
 */
package com.lornenex.module.registration_service.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BaomingStatusInfo (
    var day: String? = null,
    var hour: String?= null,
    var name: String? = null,
    var on: String? = null,
)
