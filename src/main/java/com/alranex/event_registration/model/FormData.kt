/*
 * Models a titled group of form fields as a top-level expandable row in a multi-type list, with
 * ChildTagData entries as its sub-items.
 */
package com.alranex.event_registration.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class FormData(
    var child_tag_data: List<ChildTagData>? = null,
    var title: String? = null,
    var title_intro: String? = null
) : AbstractExpandableItem<ChildTagData>(), MultiItemEntity {
    /**
     * Every FormData row reports type 1, so the adapter always gives it the group-header layout.
     */
    override fun getItemType(): Int {
        return 1
    }

    /**
     * Level 0 marks the outermost expandable level.
     */
    override fun getLevel(): Int {
        return 0
    }


}
