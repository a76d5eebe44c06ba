/*
 * Pairs a nullable city code with a city name, and supplies the name as picker text.
 */
package com.alranex.recruit.model

import com.contrarywind.interfaces.IPickerViewData

data class CityData(
    // 城市编码
    var id: String? = null,
    // 城市名字
    var name: String? = null
) : IPickerViewData {
    /**
     * A null name gives an empty string, so the picker always gets text.
     */
    override fun getPickerViewText() = name ?: ""
}
