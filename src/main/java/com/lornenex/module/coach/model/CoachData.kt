/*
 * Holds a coach's uid and name so it can appear as a picker row.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class CoachData(
    var realname: String? = null,
    var uid: String? = null
): IPickerViewData {
    override fun getPickerViewText(): String {
        // A null name shows as empty text.
        return realname ?: ""
    }

}
