/*
 * Nullable person fields shown as a multi-type list row whose item type is fixed at 1.
 */
package com.alranex.event_registration.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TagData(
    var mobile: String? = null,
    var realname: String? = null,
    var sex: String? = null,
    var user_id: String? = null
) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
