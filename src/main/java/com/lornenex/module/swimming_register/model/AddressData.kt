/*
 * Mutable holder for an address with latitude and longitude, all nullable strings.
 */
package com.lornenex.module.swimming_register.model

data class AddressData(
    var address: String? = null,
    var lat: String? = null,
    var lng: String? = null,
)
