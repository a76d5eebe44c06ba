/*
 * Binds one exam record row: the date, venue name, item and rank text, then action buttons and a
 * status badge driven by the record's flags. Four child views are registered for clicks, so the
 * hosting list's item-child listener can tell which action was tapped. The score button, the
 * submit button and the sign button each follow their own field, and the badge icon is chosen from
 * the status string.
 */
package com.lornenex.module.grading_test.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.module.grading_test.model.ExamRecordData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *@PackageName: com.lornenex.module.grading_test.adapter
 */
class GradingTestInfoListAdapter(layoutResId: Int, data: MutableList<ExamRecordData>) :
    BaseQuickAdapter<ExamRecordData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ExamRecordData?) {

        helper.setText(R.id.tv_grading_test_date, item?.exam_start_time)
        helper.setText(R.id.tv_garding_test_des, item?.kaodian_name)
        helper.setText(R.id.tv_grading_test_project, item?.item)
        helper.setText(R.id.tv_garding_test_grade, item?.rank)


        helper.addOnClickListener(R.id.tv_garding_test_info)
        helper.addOnClickListener(R.id.tv_grading_test_sign)
        helper.addOnClickListener(R.id.tv_grading_test_select)
        helper.addOnClickListener(R.id.tvSubmitCeping)
        val tvGradingTestSelect = helper.getView<TextView>(R.id.tv_grading_test_select)
        val showScore = item?.is_show_score
        // Only the exact value "Y" shows the score button. A null or any other value hides it with
        // GONE, so it takes no layout space.
        if (showScore == "Y") {
            tvGradingTestSelect.visibility = View.VISIBLE
        } else {
            tvGradingTestSelect.visibility = View.GONE
        }
        // Null is mapped to an empty string before the comparison, and only "Y" takes the
        // setGone(true) branch.
        val isSubmitCeping = item?.is_submit_ceping ?: ""
        if (TextUtils.equals("Y", isSubmitCeping)) {
            helper.setGone(R.id.tvSubmitCeping, true)

        } else {
            helper.setGone(R.id.tvSubmitCeping, false)
        }

        val cepingType = item?.ceping_type

        // The flag is true for any ceping_type other than "2", including null. TextUtils.equals
        // returns false when only one side is null, and the negation then gives true.
        helper.setGone(R.id.tv_grading_test_sign, !TextUtils.equals(cepingType, "2"))

        // The status text selects the badge icon; unknown statuses leave it unchanged
        val imageView = helper.getView<ImageView>(R.id.iv_grading_test_status)
        // Rows are recycled, so an unmatched status keeps the icon that an earlier record set on
        // this view.
        when (item?.status) {
            "进行中" -> imageView.setImageResource(R.drawable.icon_jinxingzhong)
            "已签到" -> imageView.setImageResource(R.drawable.icon_yiqiandao)
            "未签到" -> imageView.setImageResource(R.drawable.icon_weiqiandao)
            "待审核" -> imageView.setImageResource(R.drawable.icon_daishenghe)
            "通过" -> imageView.setImageResource(R.drawable.icon_tongguo)
            "未通过" -> imageView.setImageResource(R.drawable.icon_weitongguo)
            "录入中" -> imageView.setImageResource(R.drawable.icon_luruzhong)
            "公示中" -> imageView.setImageResource(R.drawable.icon_gongshizhong)
            "待公示" -> imageView.setImageResource(R.drawable.icon_daigongshi)
            "被处罚" -> imageView.setImageResource(R.drawable.icon_chufa)
            "已报名" -> imageView.setImageResource(R.drawable.icon_yibaoming)
        }
    }
}
