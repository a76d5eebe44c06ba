/*
 * Models one form field whose key_type chooses the row layout, with select options and two
 * value/id pairs.
 */
package com.alranex.event_registration.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FormDatas (
    var key_name: String? = null,
    var key_name_1: String? = null,
    var key_name_cn: String? = null,
    var key_name_intro: String? = null,
    var key_name_intro_1: String? = null,
    var key_select_data: List<KeySelectData>? = null,
    var key_type: String? = null,
    var value: String? = null,
    var value_id: String? = null,
    var value_1: String? = null,
    var value_1_id: String? = null

) : MultiItemEntity {

    /**
     * "select" maps to 1, "input" to 2 and "pic" to 3; null or any other key_type gives -1.
     */
    override fun getItemType(): Int {
        return when(key_type){
            "select" ->1
            "input" ->2
            "pic" ->3
            else -> -1
        }
    }


}
