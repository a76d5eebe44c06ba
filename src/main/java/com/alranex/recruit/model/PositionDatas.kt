/*
 * Holds one job position's fields as nullable strings, so any value may be absent; salary, times
 * and the lng/lat coordinates also arrive as text.
 */
package com.alranex.recruit.model

data class PositionDatas(
    var city: String?,
    var city_name: String?,
    var education: String?,
    var end_time: String?,
    var position_duty: String?,
    var position_name: String?,
    var position_skill: String?,
    var province: String?,
    var province_name: String?,
    var salary: String?,
    var start_time: String?,
    var years: String?,
    var position_address: String?,
    var lng:String?,
    var lat:String?
)
