/*
 * Pairs a realname with a uid so a picker can list them as IPickerViewData.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class CoachJgData(
    var realname: String? = null,
    var uid: String? = null,
) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A null realname shows as an empty string.
        return realname?:""
    }
}
