/*
 * Describes a chosen place: name, address, province and city, optional coordinates, county,
 * district and id, plus a flag for a changed city.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.BaseBean

data class JiGouChooseAddressBean(
    val poiName: String = "",
    val address: String = "",
    var city: String = "",
    var latLng: JiGouLatLngBean? = null,
    var county: String? = null,
    var isCityChange: Boolean = false,
    var province: String = "",
    var id: String? = "",
) : BaseBean() {
    var district: String? = null
    /**
     * Gives the city alone when it equals the province, else both joined, e.g. "X" and "Y" give
     * "XY".
     */
    fun getStrCity() = if (province == city) city else (province + city)

    companion object {
        // Each access builds a new instance with empty strings.
        @JvmStatic
        val defaultBeiJingAddress: JiGouChooseAddressBean
            get() = JiGouChooseAddressBean(
                "", "", "",
                null
            )
    }
}
