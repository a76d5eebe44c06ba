/*
 * Models one subject's audit and apply state as an expandable list item, with ApplyDetailDatas as
 * its child type.
 */
package com.lornenex.module.athlete_declaration.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ApplySubjectDatas(

    var audit_status: String? = null,
    var subject_id: String? = null,
    var subject_content: String? = null,
    var is_used: String? = null,
    var is_apply: String? = null,
    var audit_reason: String? = null,
    var audit_status_name: String? = null,
    var apply_detail_data: List<ApplyDetailDatas>? = null

) : AbstractExpandableItem<ApplyDetailDatas>(), MultiItemEntity {
    /**
     * Returns a fixed 0, so every instance shares one view type.
     */
    override fun getItemType(): Int = 0

    /**
     * Level 0 places every subject at the top of the expansion hierarchy.
     */
    override fun getLevel(): Int = 0

}
