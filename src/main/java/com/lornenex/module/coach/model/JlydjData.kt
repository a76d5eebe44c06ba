/*
 * Every field defaults to null, so an instance can be built with no arguments.
 */
package com.lornenex.module.coach.model

data class JlydjData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var title: String? = null,
)
