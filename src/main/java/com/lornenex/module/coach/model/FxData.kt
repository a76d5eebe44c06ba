/*
 * Pairs a required name with its string value.
 */
package com.lornenex.module.coach.model

data class FxData(
    val name: String,
    val value: String
)
