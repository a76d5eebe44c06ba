/*
 * Wraps an optional list of ProvinceData entries, defaulting to null.
 */
package com.lornenex.module.registration_service.model

data class ProvinceRsp(

    var province_data: List<ProvinceData>? = null
)
