/*
 * Same fields as HuatiData minus huati_id, all nullable strings defaulting to null.
 */
package com.lornenex.module.coach.model

data class HuatiDataInfo(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var dongtai_num: String? = null,
    var huati_name: String? = null,
    var visit_num: String? = null
)
