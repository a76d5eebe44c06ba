/*
 * Immutable action triple whose three strings are non-null and must all be passed to the
 * constructor.
 */
package com.lornenex.module.coach.model

data class appointment_data(
    val action: String,
    val action_id: String,
    val action_text: String
)
