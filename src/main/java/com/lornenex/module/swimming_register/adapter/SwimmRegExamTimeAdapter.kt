/*
 * Binds each exam entry to a row of three text views holding its date, morning time and afternoon
 * time, and hides any view whose value is missing.
 */
package com.lornenex.module.swimming_register.adapter

import android.text.TextUtils
import com.lornenex.module.swimming_register.model.ExamData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SwimmRegExamTimeAdapter(layoutResId: Int, data: List<ExamData>) : BaseQuickAdapter<ExamData, BaseViewHolder>(layoutResId,data) {
    companion object {
    }

    /**
     * setGone shows the view when its flag is true, so a null or empty time collapses that view to
     * GONE: exam_pm_time = null becomes "", isEmpty is true, and the flag is false.
     */
    override fun convert(helper: BaseViewHolder, item: ExamData?) {
        helper.setText(R.id.tvExamTimeOne, item?.exam_date?:"")
            .setGone(R.id.tvExamTimeOne, !TextUtils.isEmpty(item?.exam_date?:""))
            .setText(R.id.tvExamTimeTwo, item?.exam_am_time?:"")
            .setGone(R.id.tvExamTimeTwo, !TextUtils.isEmpty(item?.exam_am_time?:""))
            .setText(R.id.tvExamTimeThree, item?.exam_pm_time?:"")
            .setGone(R.id.tvExamTimeThree, !TextUtils.isEmpty(item?.exam_pm_time?:""))
    }
}
