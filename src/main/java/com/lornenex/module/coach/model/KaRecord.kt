/*
 * Holds one record's sign, status and action fields as nullable strings, so any of them may be
 * absent.
 */
package com.lornenex.module.coach.model

data class KaRecord(
    val count_id: String?,
    val sign_type: String?,
    val sign_id: String?,
    val color_status: String?,
    val sign_status: String?,

    val action: String?,
    val action_id: String?,
    val action_text: String?,

    )
