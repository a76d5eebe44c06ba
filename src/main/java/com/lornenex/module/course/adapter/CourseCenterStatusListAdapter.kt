/*
 * Binds CourseData rows for a course management list: picture, title, date, price, sales, view,
 * collection and share counts, a status button and a collapsible detail block. The status label
 * comes from PRODUCT_STATUS, one adapter-wide value set through setProductStatus rather than taken
 * per item, so every row gets the same label. Each bind collapses the detail block and resets its
 * arrow, and a click on the toggle text flips both through toggleDetailData.
 */
package com.lornenex.module.course.adapter

import android.view.View
import android.widget.TextView
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.CourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCenterStatusListAdapter(layoutResId: Int, data: MutableList<CourseData>) :
    BaseQuickAdapter<CourseData, BaseViewHolder>(layoutResId, data) {

    /**
     * This value is read on every bind, so a change affects only rows bound afterwards. Visible
     * rows keep their old label until they are rebound.
     */
    private var PRODUCT_STATUS: String = ""

    override fun convert(helper: BaseViewHolder, item: CourseData?) {

        helper.addOnClickListener(R.id.tv_course_name_list_bt)
        helper.addOnClickListener(R.id.rl_item_click)

        val ivPic = helper.getView<RoundImageView>(R.id.iv_course_statu_pic)
        GlideUtils.loadImage(mContext, item?.product_pic_1, ivPic)

        helper.setText(R.id.tv_course_status_name, item?.product_title)
        helper.setText(R.id.tv_course_status_date, item?.product_addtime)
        helper.setText(R.id.tv_course_status_price, item?.package_price)
        helper.setText(R.id.tv_course_status_bay_num, item?.sales_volume)
        helper.setText(R.id.tv_views, item?.total_view_num)
        helper.setText(R.id.tv_stars, item?.total_collection_num)
        helper.setText(R.id.tv_shares, item?.total_share_num)

        // A status other than Y or N writes nothing here, so the view keeps its layout text or
        // text from a recycled row.
        when {
            PRODUCT_STATUS == "Y" -> helper.setText(R.id.tv_change_status, "下架")
            PRODUCT_STATUS == "N" -> helper.setText(
                R.id.tv_change_status,
                "上架"
            )
        }

        helper.addOnClickListener(R.id.tv_update)
        helper.addOnClickListener(R.id.tv_change_status)
        // The block is collapsed on every bind so a reused holder never shows the previous row's
        // expanded state.
        helper.getView<View>(R.id.ll_detail_data).visibility = View.GONE
        setRightDrawable(helper.getView(R.id.tv_click_detail_data), R.drawable.icon_detail_data_bottom)
        helper.getView<TextView>(R.id.tv_click_detail_data).setOnClickListener {
            toggleDetailData(helper, this, it)
        }
    }

    fun setProductStatus(productStatus: String) {
        PRODUCT_STATUS = productStatus
    }

    private fun toggleDetailData(adapter: BaseViewHolder, detailStatusListAdapter: CourseCenterStatusListAdapter, view: View) {
        val tvShowText = adapter.getView<TextView>(R.id.tv_click_detail_data)
        val detailDataLayout = adapter.getView<View>(R.id.ll_detail_data)
        if (detailDataLayout != null) {
            if (detailDataLayout.visibility == View.GONE) {
                detailDataLayout.visibility = View.VISIBLE
                detailStatusListAdapter.setRightDrawable(tvShowText!!, R.drawable.icon_detail_data_top)
            } else {
                detailDataLayout.visibility = View.GONE
                detailStatusListAdapter.setRightDrawable(tvShowText!!, R.drawable.icon_detail_data_bottom)
            }
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
     * whatever bounds the drawable already has.
     */
    private fun setRightDrawable(view: TextView?, resId: Int) {
        if (view != null) {
            val drawable = mContext.resources.getDrawable(resId)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view.setCompoundDrawables(null, null, drawable, null)
        }
    }

}
