/*
 * Binds course entries to swipeable rows that show a picture, title, content and package price.
 * Each row registers child clicks for the edit button, the status button and the whole row, and
 * the host handles them through the adapter's child-click listener. One adapter-wide status
 * string, set through setProductStatus, picks the status button's label for every row.
 */
package com.lornenex.module.course.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.module.course.model.CourseListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyCourseListAdapter(layoutResId: Int, data: List<CourseListData>) :
    BaseQuickAdapter<CourseListData, BaseViewHolder>(layoutResId, data) {

    /**
     * Shared by all rows and starts empty. Any value other than Y or N leaves the status label as
     * the layout or an earlier bind set it, and a recycled row may still show that earlier text.
     */
    private var productStatus = ""

    override fun convert(helper: BaseViewHolder, item: CourseListData?) {
        helper.addOnClickListener(R.id.tv_update_my_course_list)
        helper.addOnClickListener(R.id.tv_change_status_my_course)
        helper.addOnClickListener(R.id.rl_item_click)
        helper.getView<SwipeMenuLayout>(R.id.menuLayout).apply {
            setSwipeEnable(true)
        }

        val iv = helper.getView<RoundImageView>(R.id.iv_course_list_pic)
        GlideUtils.loadImage(mContext, item?.product_pic_1, iv)

        helper.setText(R.id.tv_course_list_name, item?.product_title)
        helper.setText(R.id.tv_course_list_content, item?.product_content)
        helper.setText(R.id.tv_course_list_price, item?.package_price)
        when (productStatus) {
            "Y" -> helper.setText(R.id.tv_change_status_my_course, "下架")
            "N" -> helper.setText(R.id.tv_change_status_my_course, "上架")
        }
    }

    // Y:按钮显示下架 N:按钮显示上架
    fun setProductStatus(productStatus: String) {
        // Only stores the value. Rows already on screen keep their old label until they are bound
        // again, for example after notifyDataSetChanged.
        this.productStatus = productStatus

    }
}
