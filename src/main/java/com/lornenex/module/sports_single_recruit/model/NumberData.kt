/*
 * Athlete number record that can serve as a picker option, where the picker shows its
 * athlete_number.
 */
package com.lornenex.module.sports_single_recruit.model

import com.contrarywind.interfaces.IPickerViewData

data class NumberData(
    var athlete_number: String? = null,
    var rank_tilte: String? = null,
    var audit_danwei_time: String? = null,
    var event_name: String? = null,
    var num: String? = null,
    var grant_units: String? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A null athlete_number shows as empty text.
        return athlete_number ?: ""
    }

}
