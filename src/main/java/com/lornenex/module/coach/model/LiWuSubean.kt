/*
 * Pairs two optional text values in one immutable record.
 */
package com.lornenex.module.coach.model

data class LiWuSubean(val energy_tips: String?,val succ_content: String?)
