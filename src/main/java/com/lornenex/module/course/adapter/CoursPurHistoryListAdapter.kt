/*
 * Fills one row per DataHistory: the picture loads through GlideUtils, and the order name, order
 * price and payment time are written into three text views.
 */
package com.lornenex.module.course.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.DataHistory
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoursPurHistoryListAdapter(layoutResId: Int, data: MutableList<DataHistory>) :
    BaseQuickAdapter<DataHistory, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DataHistory?) {

        // Only the comment button is a child-click target, so the host's item-child-click listener
        // receives taps on it along with the row position.
        helper.addOnClickListener(R.id.tv_course_pur_to_comment)
        val ivPic = helper.getView<RoundImageView>(R.id.iv_course_pur_pic)

        GlideUtils.loadImage(mContext, item?.pic, ivPic)

        helper.setText(R.id.tv_course_pur_name, item?.order_name)
        helper.setText(R.id.tv_course_pur_price, item?.order_price)
        helper.setText(R.id.tv_course_pur_date, item?.order_pay_time)
    }
}
