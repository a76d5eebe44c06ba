/*
 * Holds a key_id and key_name pair as nullable strings that default to null.
 */
package com.lornenex.module.sports_single_recruit.model

data class AreaData(
        var key_id: String? = null,
        var key_name: String? = null
)
