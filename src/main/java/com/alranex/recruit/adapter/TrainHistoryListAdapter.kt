/*
 * Shows TrainExperienceData rows, copying four text fields with null shown as empty, and registers
 * clicks on ivEdit. Whether ivEdit is visible depends on the isMe flag, which is set by
 * isMe(touid) and read on every bind; it starts as false.
 */
package com.alranex.recruit.adapter

import com.lornenex.baselib.utils.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.TrainExperienceData

class TrainHistoryListAdapter(layoutResId: Int,
                              data: MutableList<TrainExperienceData>)
    : BaseQuickAdapter<TrainExperienceData, BaseViewHolder>(layoutResId, data) {
    private var isMe = false
    /**
     * This only stores SPUtils.isUid(touid), so rows already on screen keep their old ivEdit
     * visibility until they are bound again.
     */
    fun isMe(touid: String) {
        isMe = SPUtils.isUid(touid)
    }

    companion object {
        var ID = R.layout.item_train_history_list
    }

    override fun convert(helper: BaseViewHolder, item: TrainExperienceData?) {
        helper.apply {
            addOnClickListener(R.id.ivEdit)
            setGone(R.id.ivEdit, isMe)
            setText(R.id.tvOrgName, item?.train_jg_name ?: "")
                    .setText(R.id.tvOrgDate, item?.time ?: "")
                    .setText(R.id.tvTrainCourse, item?.train_course ?: "")
                    .setText(R.id.tvTrainDes, item?.honor_certificate ?: "")
        }
    }
}
