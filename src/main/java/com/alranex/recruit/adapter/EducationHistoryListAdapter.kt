/*
 * Renders an education-history list and decides whether to show the ivEdit button from a flag that
 * isMe(touid) stores from SPUtils.isUid(touid). convert only reads the stored flag, so isMe must
 * be called before rows bind, or the list must be refreshed after it.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import com.lornenex.baselib.utils.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.EducationExperienceData

class EducationHistoryListAdapter(layoutResId: Int, data: MutableList<EducationExperienceData>) :
    BaseQuickAdapter<EducationExperienceData, BaseViewHolder>(layoutResId, data) {

    companion object {
        var ID = R.layout.item_education_history_list
    }

    private var isMe = false
    fun isMe(touid: String) {
        isMe = SPUtils.isUid(touid)
    }

    override fun convert(helper: BaseViewHolder, item: EducationExperienceData?) {
        helper.addOnClickListener(R.id.ivEdit)
        // setGone shows ivEdit when isMe is true and removes it from the layout (GONE) when false.
        helper.setGone(R.id.ivEdit, isMe)
        helper.setText(R.id.tvOrgName, item?.college_name ?: "")
            .setText(R.id.tvOrgDate, item?.time ?: "")
            .setText(R.id.tvXueli, item?.education ?: "")
            .setText(
                R.id.tvXueliType,
                if (TextUtils.equals(item?.is_tz ?: "", "0")) "统招" else "非统招"
            )
            .setText(R.id.tvXueliZhuanye, item?.major ?: "")
    }
}
