/*
 * Immutable pair of a name and an is_click flag that is held as a String, not a Boolean.
 */
package com.lornenex.module.coach.model

data class buttonData(
    val name: String,
    val is_click: String
)
