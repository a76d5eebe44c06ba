/*
 * Holds one declared medication entry with nullable fields and masked contact fields, and acts as
 * a row type for a multi-item adapter.
 */
package com.lornenex.module.athlete_declaration.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ApplyDetailDatas(
    var is_used: String? = null,
    var apply_no: String? = null,
    var apply_detail_id: String? = null,
    var apply_detail_name: String? = null,
    var apply_detail_dosage: String? = null,
    var apply_detail_channel: String? = null,
    var mobile_secret: String? = null,
    var weixin_secret: String? = null,
    var apply_detail_photo_data: MutableList<Pic>? = null
) : MultiItemEntity {
    /**
     * Returns a constant 1, so every instance gets the same view type.
     */
    override fun getItemType(): Int = 1
}
