/*
 * Holds a non-null list of HonorLogData and a title string.
 */
package com.lornenex.module.coach.model

data class CoachRongyuListRsp(
    val honor_log_data: List<HonorLogData>,
    val title: String
)
