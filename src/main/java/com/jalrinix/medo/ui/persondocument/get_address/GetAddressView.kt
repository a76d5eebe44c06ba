/*
 * Callbacks the address presenter uses to report each level's list or error message. Every
 * callback carries back the province and city ids of its request, so an implementation can match
 * late results to the current selection.
 */
package com.jalrinix.medo.ui.persondocument.get_address

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.jalrinix.medo.ui.persondocument.AddressBean

interface GetAddressView : IBaseView {
    fun showProvinceLoadError(message: String)
    fun showCityLoadError(provinceId: String, message: String)
    fun showCountyLoadError(provinceId: String, cityId: String, message: String)
    fun showProvinces(provinceData: List<AddressBean>)
    fun showCities(provinceId: String, cityData: List<AddressBean>)
    fun showCounties(provinceId: String, cityId: String, countryData: List<AddressBean>)

    override fun showNullMessageLayout(loading: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(loading: ThrowLayout.OnRetryListener)
}
