/*
 * Wraps one optional ApplyDetailData entry, which is null by default.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplyDetailitemData(
    var apply_detail_data: ApplyDetailData? = null,
)
