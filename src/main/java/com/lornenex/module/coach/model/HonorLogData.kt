/*
 * Carries one log record of honor level, time and title, all required non-null strings.
 */
package com.lornenex.module.coach.model

data class HonorLogData(
    val honor_level: String,
    val log_time: String,
    val log_title: String
)
