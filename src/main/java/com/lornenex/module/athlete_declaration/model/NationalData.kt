/*
 * Holds a national team that a picker labels by its team name, or blank when that is null.
 */
package com.lornenex.module.athlete_declaration.model

import com.contrarywind.interfaces.IPickerViewData

data class NationalData(
    var team_id: String? = null,
    var team_name: String? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return team_name ?: ""
    }
}
