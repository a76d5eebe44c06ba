/*
 * Holds a nullable, mutable list of area entries returned by the server.
 */
package com.lornenex.module.swimming_register.model

data class AreasRsp(
    var area_data: MutableList<AreaData>? = null,
)
