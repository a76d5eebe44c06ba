/*
 * Response model for getNumberInfo: a nullable NumberData list plus a tips_content string.
 */
package com.lornenex.module.sports_single_recruit.model

data class AthleteNumbersRsp(
        var number_data: List<NumberData>? = null,
        var tips_content: String? = null
)
