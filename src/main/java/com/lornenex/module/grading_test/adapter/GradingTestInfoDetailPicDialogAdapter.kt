/*
 * Fills one row of exam schedule data with the exam date and the morning and afternoon times, each
 * time wrapped in a bracketed label.
 */
package com.lornenex.module.grading_test.adapter

import android.text.TextUtils

import com.lornenex.module.grading_test.model.ExamData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *@PackageName: com.lornenex.module.grading_test.adapter
 */
class GradingTestInfoDetailPicDialogAdapter(layoutResId: Int, data: MutableList<ExamData>) :
    BaseQuickAdapter<ExamData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ExamData?) {


        helper.setText(R.id.tv_exam_date, item?.exam_date)

        // An empty or missing time clears the text the view already holds.
        if (!TextUtils.isEmpty(item?.exam_am_time)) {
            // If the item is null, the safe call yields null, which TextUtils.isEmpty treats as
            // empty, so the else branch runs.
            helper.setText(R.id.tv_exam_am_time, "「上午：" + item?.exam_am_time + "」")
        } else {
            helper.setText(R.id.tv_exam_am_time, "")
        }

        // The afternoon time follows the same rule as the morning time.
        if (!TextUtils.isEmpty(item?.exam_pm_time)) {
            helper.setText(R.id.tv_exam_pm_time, "「下午：" + item?.exam_pm_time + "」")
        } else {
            helper.setText(R.id.tv_exam_pm_time, "")
        }
    }
}
