/*
 * Mutable holder whose four nullable fields match TagHuatiData's field for field.
 */
package com.lornenex.module.coach.model

data class TagInfoData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var huati_name: String? = null
)
