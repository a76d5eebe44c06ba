/*
 * Fills one row per LikeData: the picture loads through GlideUtils into a RoundImageView, and the
 * name, realname, price and addtime fields go into four text views.
 */
package com.lornenex.module.course.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.LikeData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoursLikeHistoryListAdapter(layoutResId: Int, data: MutableList<LikeData>) :
    BaseQuickAdapter<LikeData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: LikeData?) {

        // Both ids are registered as child-click targets, so taps reach the host's
        // item-child-click listener, which tells a cancel tap from a row tap by view id.
        helper.addOnClickListener(R.id.cancel_view)
        helper.addOnClickListener(R.id.tl_item_click)
        val ivPic = helper.getView<RoundImageView>(R.id.iv_course_like_pic)

        GlideUtils.loadImage(mContext, item?.pic, ivPic)

        helper.setText(R.id.tv_course_like_name, item?.name)
        helper.setText(R.id.tv_course_like_org, item?.realname)
        helper.setText(R.id.tv_course_like_price, item?.price)
        helper.setText(R.id.tv_course_like_date, item?.addtime)
    }
}
