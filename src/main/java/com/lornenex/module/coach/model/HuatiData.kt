/*
 * Mutable record of nullable string fields with value-based equality and copying.
 */
package com.lornenex.module.coach.model

data class HuatiData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var dongtai_num: String? = null,
    var huati_name: String? = null,
    var huati_id: String? = "",
    var visit_num: String? = null
)
