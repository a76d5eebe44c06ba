package com.jalrinix.medo.ui.persondocument.widget

import com.jalrinix.medo.ui.persondocument.AddressBean

/**
 * Callbacks from the location popup: ids whose next level has not been loaded yet, and the final
 * confirmed province, city and district.
 */
interface GetAddressListener {
    /**
     * 选择省份
     */
    fun onProvinceSelected(provinceId: String);

    /**
     * 选择城市
     */
    fun onCitySelected(provinceId: String, cityId: String)

    /**
     * 确认选择的省、市、区县
     */
    fun onAddressSelected(province: AddressBean?, city: AddressBean?, country: AddressBean?)
}
