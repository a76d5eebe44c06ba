/*
 * Pairs a rank_name label with its rank_value so a picker wheel can show it.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class RankData2(
    var rank_name: String? = null,
    var rank_value: String? = null
) : IPickerViewData {
    /**
     * A null rank_name gives an empty row.
     */
    override fun getPickerViewText(): String {
        return rank_name ?: ""
    }
}
