/*
 * Pairs nullable key_id and key_name strings, and data class equality compares both.
 */
package com.alranex.recruit.model

data class SexData(
    var key_id: String?,
    var key_name: String?,
)
