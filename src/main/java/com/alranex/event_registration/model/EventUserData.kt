/*
 * Holds an event item name with its tags, and serves as an expandable list entry whose sub-items
 * are TagData.
 */
package com.alranex.event_registration.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class EventUserData(

    var event_item_name: String? = null,
    var tag_data: List<TagData>? = null
): AbstractExpandableItem<TagData>(),MultiItemEntity{
    override fun getItemType(): Int {
        return 0
    }

    /**
     * Reports level 0, the top of the expandable hierarchy.
     */
    override fun getLevel(): Int {
        return 0
    }
}
