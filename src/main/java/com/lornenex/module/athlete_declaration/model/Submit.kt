/*
 * Carries one optional page number, which stays null when not given.
 */
package com.lornenex.module.athlete_declaration.model

data class Submit(
    var page: Int? = null
)
