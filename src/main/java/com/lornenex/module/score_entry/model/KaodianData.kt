/*
 * Holds a group record with its own ItemData list, presented as an expandable header for a
 * multi-type list adapter.
 */
package com.lornenex.module.score_entry.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class KaodianData(
    var is_submit_public: String? = null,
    var item_data: List<ItemData>? = null,
    var key_name: String? = null,
    var key_note: String? = null,
    var status_name: String? = null,
    var status_color: String? = null,
    var submit_public_time: String? = null,
    var type: String? = null
) : AbstractExpandableItem<ItemData>(), MultiItemEntity {
    /**
     * Type 0 separates headers from ItemData rows.
     */
    override fun getItemType(): Int = 0

    /**
     * Level 0 puts groups at the top.
     */
    override fun getLevel(): Int = 0
}
