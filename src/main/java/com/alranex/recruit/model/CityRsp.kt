package com.alranex.recruit.model

/**
 * The null default lets this class be built with no arguments.
 */
data class CityRsp(
    var city_data: List<CityData>? = null
)
