/*
 * Holds six read-only nullable strings with no defaults, so callers must pass each one.
 */
package com.lornenex.module.coach.model

data class UserMiddleListData(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val desc: String?,
    val name: String?,
    val progress_data: String?

)
