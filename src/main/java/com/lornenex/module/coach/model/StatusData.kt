/*
 * Holds three optional status strings, all null by default, about a click.
 */
package com.lornenex.module.coach.model

data class StatusData(
        var is_click_status: String? = null,
        var click_message: String? = null,
        var click_save_message: String? = null
)
