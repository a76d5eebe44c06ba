/*
 * Record for an editable field whose type string selects its view type in a multi-item adapter;
 * every property is nullable and defaults to null.
 */
package com.alranex.adulteducation.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class InfoEdit(
    var select_value: String? = null,
    var is_allow_edit: String? = null,
    var is_select: String? = null,
    var max_size: String? = null,
    var name: String? = null,
    var name_cn: String? = null,
    var name_type: String? = null,
    var type: String? = null,
    var type_more: List<TypeMore>? = null,
    var type_url: String? = null,
    var value: String? = null
):MultiItemEntity{
    override fun getItemType(): Int {
        // The match is exact and case-sensitive: "select" gives 1, "input" gives 2, "img" gives 3;
        // null or any other value, such as "Select", gives -1.
        return when(type){
            "select"-> 1
            "input" -> 2
            "img" -> 3
            else -> -1
        }
    }
}
