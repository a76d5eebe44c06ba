/*
 * Binds one filter bar cell that shows the current category, city and sort labels from three
 * mutable fields. It registers each of those three views as a clickable child.
 */
package com.lornenex.module.coach.adapter.special

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.sporteducation.R

/**
 * @Description: 筛选城市排序类别Adapter
 *
 */
class CoachSpecialAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    count: Int
) :
    BaseDelegeteAdapter<AdTopData>(context, layoutHelper, layoutId, count) {
    /**
     * These start as fixed default labels. They are read only in onBindViewHolder, so a caller
     * must set them and then rebind before new labels appear.
     */
    var typeStr: String = "全部类别"
    var cityStr: String = "同城"
    var sort: String = "智能排序"


    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        baseViewHolder.setText(R.id.tvType, typeStr)
        baseViewHolder.setText(R.id.tvCity, cityStr)
        baseViewHolder.setText(com.alranex.recruit.R.id.tvSort, sort)
        baseViewHolder.addOnClickListener(R.id.tvType)
        baseViewHolder.addOnClickListener(R.id.tvCity)
        baseViewHolder.addOnClickListener(com.alranex.recruit.R.id.tvSort)
    }

    companion object {}
}
