/*
 * Pairs a province id with a name shown as picker text.
 */
package com.alranex.recruit.model

import com.contrarywind.interfaces.IPickerViewData

data class ProvinceData(var id: String? = null, var name: String? = null) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A null name gives an empty label instead of failing.
        return name ?: ""
    }
}
