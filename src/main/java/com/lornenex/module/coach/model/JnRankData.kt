/*
 * All three properties are non-null strings with no defaults, so each must be given at
 * construction.
 */
package com.lornenex.module.coach.model

data class JnRankData(
    var baoming_time: String,
    var item: String,
    var pic: String
)
