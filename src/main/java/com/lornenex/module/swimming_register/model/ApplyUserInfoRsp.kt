/*
 * Wraps an optional user_data payload, which defaults to null when unset.
 */
package com.lornenex.module.swimming_register.model

data class ApplyUserInfoRsp(
    val user_data: UserData? = null
)
