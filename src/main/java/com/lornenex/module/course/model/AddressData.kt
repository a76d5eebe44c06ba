package com.lornenex.module.course.model

/**
 * Holds an address with its latitude and longitude, both kept as strings.
 */
data class AddressData(
    val address: String,
    val lat: String,
    val lng: String
)
