/*
 * Mutable holder for four nullable action and huati_name strings, all defaulting to null.
 */
package com.lornenex.module.coach.model

data class TagHuatiData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var huati_name: String? = null
)
