/*
 * Wraps a ProvinceData list; with no default, it gets no no-argument constructor.
 */
package com.lornenex.module.coach.model

data class CityBean(
    var province_data: List<ProvinceData>
)
