/*
 * Holds two optional ItemData lists, each null until set or parsed.
 */
package com.lornenex.module.coach.model

data class SkillItemRsp(
        var item_data:List<ItemData>? = null,
        var list_data:List<ItemData>? = null
)
