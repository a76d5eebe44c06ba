/*
 * Shows WorkExperienceData rows, copying five text fields with null shown as empty, and registers
 * clicks on ivEdit. ivEdit is visible when the isMe flag is true and GONE otherwise; the flag
 * starts as false.
 */
package com.alranex.recruit.adapter

import com.lornenex.baselib.utils.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.WorkExperienceData

class WorkHistoryListAdapter(layoutResId: Int,
                             data: MutableList<WorkExperienceData>)
    : BaseQuickAdapter<WorkExperienceData, BaseViewHolder>(layoutResId, data) {
    private var isMe = false
    /**
     * Call this before the list binds, because the flag is read only in convert and rows already
     * bound are not refreshed here.
     */
    fun isMe(touid: String) {
        isMe = SPUtils.isUid(touid)
    }

    companion object {
        var ID = R.layout.item_work_history_list
    }

    override fun convert(helper: BaseViewHolder, item: WorkExperienceData?) {
        helper.apply {
            addOnClickListener(R.id.ivEdit)
            setGone(R.id.ivEdit, isMe)
            setText(R.id.tvOrgName, item?.corporate_name ?: "")
                    .setText(R.id.tvDate, item?.time ?: "")
                    .setText(R.id.tvZhiwei, item?.position_title ?: "")
                    .setText(R.id.tvPrice, item?.salary ?: "")
                    .setText(R.id.tvWorkDes, item?.work_describe ?: "")
        }
    }
}
