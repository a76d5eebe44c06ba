/*
 * Holds one record of nullable string fields as a row for a multi-type list adapter.
 */
package com.lornenex.module.score_entry.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ItemData(
    var apply_id: String? = null,
    var ceping_type: String? = null,
    var dict_pic: String? = null,
    var is_click_status: String? = null,
    var is_submit_public: String? = null,
    var item: String? = null,
    var rank: String? = null,
    var status_name: String? = null,
    var status_color: String? = null,
    var sign_num: String? = null,
): MultiItemEntity {
    /**
     * The constant 1 marks every instance as a child row, apart from KaodianData's type 0.
     */
    override fun getItemType(): Int = 1
}
