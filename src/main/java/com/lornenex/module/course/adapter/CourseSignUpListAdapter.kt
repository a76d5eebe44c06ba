/*
 * Binds one sign-up order row: the avatar is loaded through GlideUtils, and the name, order name,
 * price, payment time and status are set as text straight from the record.
 */
package com.lornenex.module.course.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.BaomingData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseSignUpListAdapter(layoutResId: Int, data: MutableList<BaomingData>) :
        BaseQuickAdapter<BaomingData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BaomingData?) {
        val pic = helper.getView<RoundImageView>(R.id.iv_course_sign_up_pic)
        GlideUtils.loadImage(mContext, item?.touxiang, pic)
        helper.setText(R.id.tv_course_sign_up_name, item?.realname)
        helper.setText(R.id.tv_course_sign_pakname, item?.order_name)
        // The fields go to setText unformatted, so the price and the time show exactly as the
        // record holds them.
        helper.setText(R.id.tv_course_sign_up_price, item?.order_price)
        helper.setText(R.id.tv_course_sign_up_date, item?.order_pay_time)
        helper.setText(R.id.tv_course_sign_order_status, item?.order_status)
    }

}
