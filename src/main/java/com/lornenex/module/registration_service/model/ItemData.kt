/*
 * Pairs two nullable strings: item defaults to null, while item_en defaults to an empty string.
 */
package com.lornenex.module.registration_service.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ItemData(
    var item: String? = null,
    var item_en: String? = ""
)
