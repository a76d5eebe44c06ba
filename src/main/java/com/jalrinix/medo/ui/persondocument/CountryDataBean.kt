package com.jalrinix.medo.ui.persondocument

import com.lornenex.baselib.beans.BaseBean

/**
 * Holds the county-level address nodes as a nullable mutable list of AddressBean.
 */
data class CountryDataBean(val county_data: MutableList<AddressBean>?) :BaseBean()
