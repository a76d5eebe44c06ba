/*
 * Response body that carries the full city list and the hot-city list, each nullable.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import com.lornenex.baselib.beans.BaseBean

data class JiGouChooseCityBean(
    val city_data: List<JiGouCityItemBean>?,
    val hot_city_data: List<JiGouCityItemBean>?
) : BaseBean()
