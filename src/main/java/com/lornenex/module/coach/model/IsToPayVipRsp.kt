/*
 * Holds six read-only, non-null string fields, compared by value as a data class.
 */
package com.lornenex.module.coach.model

data class IsToPayVipRsp(
        val action: String,
        val action_id: String,
        val action_text: String,
        val is_click_status: String,
        val coach_vip_type: String,
        val message: String
)
