/*
 * Shows people signed up for an event, grouped under event items, in one list. Group rows
 * (EventUserData) show the item name. Child rows (TagData) show name, sex and mobile, plus a
 * delete control whose visibility follows isShowDelete. Delete clicks go to the adapter's child
 * click listener.
 */
package com.alranex.event_registration.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.alranex.event_registration.model.EventUserData
import com.alranex.event_registration.model.TagData
import com.alranex.recruit.R

class EventGroupExpandableItemAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        /**
         * Each item must report TYPE_GROUP or TYPE_CHILD, which the init block maps to a layout.
         */
        const val TYPE_GROUP = 0

        const val TYPE_CHILD = 1
    }

    /**
     * 是否显示 删除
     */
    var isShowDelete = false

    init {
        addItemType(TYPE_GROUP, R.layout.item_event_user_info_group)
        addItemType(TYPE_CHILD, R.layout.item_event_user_info_child)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {

        when (helper.itemViewType) {
            TYPE_GROUP  -> {
                // The cast relies on every group-type item being an EventUserData; any other class
                // throws ClassCastException here.
                val data = item as EventUserData
                helper.setText(R.id.tvTitle, data.event_item_name ?: "")
            }
            TYPE_CHILD -> {
                val data =  item as TagData
                helper.setText(R.id.tvName, data.realname ?: "")
                helper.setText(R.id.tvSex, data.sex ?: "")
                helper.setText(R.id.tvMobileNum, data.mobile ?: "")

                // Changing isShowDelete only affects rows bound after the change. Rows already on
                // screen keep their old state until they are bound again.
                helper.setVisible(R.id.tvDelete, isShowDelete)
                helper.addOnClickListener(R.id.tvDelete)
            }
        }

    }
}
