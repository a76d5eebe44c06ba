/*
 * Pairs an id with its name, both nullable strings defaulting to null.
 */
package com.lornenex.module.registration_service.model

data class ProvinceData(

    var id: String? = null,
    var name: String? = null
)
