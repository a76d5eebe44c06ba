/*
 * Pairs a nullable city_id with a city_name; both default to null.
 */
package com.lornenex.module.registration_service.model

data class ShengfenData(
    var city_id: String? = null,
    var city_name: String? = null,
)
