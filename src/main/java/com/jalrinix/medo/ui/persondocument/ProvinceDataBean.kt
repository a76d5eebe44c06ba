package com.jalrinix.medo.ui.persondocument

import com.lornenex.baselib.beans.BaseBean

/**
 * Holds the province-level address nodes as a nullable mutable list of AddressBean.
 */
data class ProvinceDataBean(val province_data: MutableList<AddressBean>?):BaseBean()
