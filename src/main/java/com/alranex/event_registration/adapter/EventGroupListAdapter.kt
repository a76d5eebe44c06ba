/*
 * Binds EventGroupData rows showing the group name and introduction. Clicks on the tvDownload
 * control are passed to the adapter's child click listener.
 */
package com.alranex.event_registration.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.event_registration.model.EventGroupData
import com.alranex.recruit.R

/**
 * @Description: 活动报名  ---适配器对象类
 */
class EventGroupListAdapter(layoutResId: Int, data: List<EventGroupData>) : BaseQuickAdapter<EventGroupData, BaseViewHolder>(layoutResId, data) {

    companion object {
        /**
         * Layout to pass as layoutResId when creating this adapter.
         */
        val ID = R.layout.item_event_group_list
    }

    override fun convert(helper: BaseViewHolder, item: EventGroupData?) {
        helper.addOnClickListener(R.id.tvDownload)

        helper.setText(R.id.tvName, item?.event_group ?: "")
        helper.setText(R.id.tvDes, item?.introduce ?: "")
    }


}
