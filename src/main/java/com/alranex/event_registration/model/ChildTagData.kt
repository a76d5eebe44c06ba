/*
 * A form field entry whose list view type comes from its key type.
 */
package com.alranex.event_registration.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChildTagData(
    var key_name: String? = null,
    var key_name_cn: String? = null,
    var key_name_intro: String? = null,
    var key_type: String? = null,
    var key_value: String? = null

): MultiItemEntity {

    /**
     * Returns 3 only when key_type is exactly "pic"; any other value, null included, gives 2.
     */
    override fun getItemType(): Int { //图片
        if (key_type == "pic"){
            return 3
        }else{
            return 2
        }
    }

}
