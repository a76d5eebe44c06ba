package com.jalrinix.medo.ui.persondocument

import com.lornenex.baselib.beans.BaseBean

/**
 * Holds the city-level address nodes as a nullable mutable list of AddressBean.
 */
data class CityDataBean(val city_data: MutableList<AddressBean>?) :BaseBean()
