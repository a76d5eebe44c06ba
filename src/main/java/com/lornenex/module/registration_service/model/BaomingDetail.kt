/*
 * Holds an action, its id and its text, each nullable and defaulting to null.
 */
package com.lornenex.module.registration_service.model

data class BaomingDetail(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null
)
