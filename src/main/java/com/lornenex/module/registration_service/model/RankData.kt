/*
 * Pairs a dict_name with its dict_value, both nullable strings defaulting to null.
 */
package com.lornenex.module.registration_service.model

data class RankData(

    var dict_name: String? = null,
    var dict_value: String? = null
)
