/*
 * Binds CoachCourse items into swipeable rows for BaseQuickAdapter, filling the title, type,
 * hours, status text, price and picture, and showing a video marker when is_video is "1". A null
 * item, or one without course_id, is drawn as a placeholder with the nodata view shown on a white
 * background. Row clicks are reported through the clItemClick child listener.
 */
package com.lornenex.module.coach.adapter

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.module.coach.model.CoachCourse
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachCourseAdapter(@LayoutRes layoutResId: Int, data: MutableList<CoachCourse>) :
    BaseQuickAdapter<CoachCourse, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CoachCourse?) {
        val menu = helper.getView<SwipeMenuLayout>(R.id.swipeMenu)
        // The second call overrides the first, so swiping follows swipeEnable for every bind.
        menu.setSwipeEnable(true)
        menu.setSwipeEnable(swipeEnable)
        helper.setVisible(R.id.ivPlayer, "1" == item?.is_video)
        val colorId = if ("Y" == item?.is_del_status) R.color._FF4D4D else R.color.hui1
        ContextCompat.getColor(mContext, colorId)
        helper.addOnClickListener(R.id.clItemClick)
        helper.setText(R.id.tvProjectName, item?.course_title ?: "")
        GlideUtils.loadImage(mContext, item?.pic_value ?: "", helper.getView(R.id.ivPic))
        GlideUtils.loadImage(mContext, item?.pic_value ?: "", helper.getView(R.id.nodata))
        // The nodata view and the background are set in both branches, so a recycled row never
        // keeps the previous item's state.
        if (item == null || item.course_id==null) {
            helper.setVisible(R.id.nodata, true)
            helper.getView<View>(com.huawei.hms.scankit.R.id.layout).setBackgroundColor(Color.WHITE)
        } else {
            helper.setVisible(R.id.nodata, false)
            helper.getView<View>(com.huawei.hms.scankit.R.id.layout).setBackgroundResource(R.drawable.shap_gradual_full2)

        }
        helper.setText(R.id.tvProject, item?.course_type ?: "")
        helper.setText(R.id.tvHour, item?.class_hour ?: "")
        helper.setText(R.id.tvEndDay, item?.baoming_status_desc ?: "")
        helper.setText(R.id.tvPrice, item?.price ?: "")
    }

    /**
     * This is read only while rows bind, and setSwipeEnable does not refresh the list, so a change
     * applies to rows bound afterwards.
     */
    private var swipeEnable = false
    fun setSwipeEnable(value: Boolean) {
        swipeEnable = value
    }


    companion object {}

}
