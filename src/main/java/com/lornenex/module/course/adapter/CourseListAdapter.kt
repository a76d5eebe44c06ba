/*
 * Binds each CourseListData row into a course list item showing its picture, title, content and
 * price.
 */
package com.lornenex.module.course.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.module.course.model.CourseListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 课程列表适配器
 */
class CourseListAdapter(layoutResId: Int, data: MutableList<CourseListData>) : BaseQuickAdapter<CourseListData,BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CourseListData?) {
        // Registers the rl_item_click child so that its taps reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.rl_item_click)
        // Swiping is switched off on every bind, so recycled rows also stay unswipeable.
        helper.getView<SwipeMenuLayout>(R.id.menuLayout).setSwipeEnable(false)
        helper.getView<RoundImageView>(R.id.iv_course_list_pic).apply { GlideUtils.loadImage(mContext,item?.product_pic_1,this) }
        helper.setText(R.id.tv_course_list_name,item?.product_title)
        helper.setText(R.id.tv_course_list_content,item?.product_content)
        helper.setText(R.id.tv_course_list_price,item?.package_price)
    }
}
