/*
 * Pairs a nullable key id with its key name, both null until set.
 */
package com.lornenex.module.user_space.model

data class SearchData1(
    var key_id: String? = null,
    var key_name: String? = null,
)
