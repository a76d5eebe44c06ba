/*
 * Response whose province_data field carries a list of SelectListDataEntity items.
 */
package com.lornenex.module.saishi.bean

import com.lornenex.baselib.utils.common.SelectListDataEntity

data class CityListRsp(
        val province_data: List<SelectListDataEntity>,
)
