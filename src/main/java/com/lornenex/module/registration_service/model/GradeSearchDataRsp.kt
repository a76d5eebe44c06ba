/*
 * Bundles three nullable mutable lists with an optional ShareBean; each defaults to null, so a
 * part left unset stays null rather than an empty list.
 */
package com.lornenex.module.registration_service.model

import androidx.compose.runtime.internal.StabilityInferred
import com.lornenex.baselib.beans.ShareBean

@StabilityInferred(parameters = 0)
data class GradeSearchDataRsp (
    var item_data: MutableList<ItemData>? = null,
    var rank_data: MutableList<RankData>? = null,
    var province_data: MutableList<ShengfenData>? = null,
    var share_data: ShareBean? = null
)
