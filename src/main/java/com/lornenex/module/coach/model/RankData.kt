/*
 * Pairs a dict_name label with its dict_value so a picker wheel can show it.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class RankData(
    var dict_name: String? = null,
    var dict_value: String? = null
) : IPickerViewData {
    /**
     * A null dict_name gives an empty label rather than failing.
     */
    override fun getPickerViewText(): String {
        return dict_name ?: ""
    }

}
