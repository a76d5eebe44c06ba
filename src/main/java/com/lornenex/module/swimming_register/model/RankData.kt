/*
 * Rank entry a picker can show through IPickerViewData, labelled by rank_name.
 */
package com.lornenex.module.swimming_register.model

import com.contrarywind.interfaces.IPickerViewData

data class RankData(
    var rank: String? = null,
    var rank_name: String? = null,
    var apply_id: String? = null
): IPickerViewData {
    override fun getPickerViewText(): String {
        // A null rank_name yields an empty label instead of null.
        return rank_name ?: ""
    }
}
