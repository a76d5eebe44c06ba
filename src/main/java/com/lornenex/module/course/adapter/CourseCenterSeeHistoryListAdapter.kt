/*
 * Fills one statistics row per ViewData: its title picks a type icon and is shown next to
 * yesterday's, today's and total counts.
 */
package com.lornenex.module.course.adapter

import android.widget.ImageView
import com.lornenex.module.course.model.ViewData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCenterSeeHistoryListAdapter(layoutResId: Int, data: MutableList<ViewData>) :
    BaseQuickAdapter<ViewData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ViewData?) {

        val ivTypeIcon = helper.getView<ImageView>(R.id.iv_type_cion)

        // Only these three exact titles change the icon. Any other title, or a null item, leaves
        // the ImageView with the image it last held, which on a reused row may belong to another
        // item.
        when (item?.title) {
            "课程分享" -> ivTypeIcon.setImageResource(R.drawable.icon_course_share)
            "课程收藏" -> ivTypeIcon.setImageResource(R.drawable.icon_course_stars)
            "课程浏览" -> ivTypeIcon.setImageResource(R.drawable.icon_course_views)
        }

        helper.setText(R.id.tv_views, item?.title)
        helper.setText(R.id.tv_yestoday_num, item?.yesterday_num)
        helper.setText(R.id.tv_today_num, item?.today_num)
        helper.setText(R.id.tv_sum_count, item?.total_num)
    }
}
