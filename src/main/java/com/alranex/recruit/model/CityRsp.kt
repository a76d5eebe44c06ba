package com.alranex.recruit.model

/**
 * The null default lets this class be built with no arguments. province is not in the reply:
 * RecruitPresenter.getCity sets it to the province id the cities were asked for.
 */
data class CityRsp(
    var city_data: List<CityData>? = null,
    var province: String? = null
)
