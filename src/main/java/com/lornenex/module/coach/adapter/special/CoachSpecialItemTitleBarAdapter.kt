/*
 * Binds a section title bar from an optional ZxkcDatas. While courseData is null, only the base
 * binding runs. When data is present, the title comes from its title field and the subtitle from
 * the first topic's name, and the subtitle and more views become clickable.
 */
package com.lornenex.module.coach.adapter.special

import android.view.View
import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.ZxkcDatas
import com.lornenex.sporteducation.R

/**
 * @Description: 列表标题
 *
 */
class CoachSpecialItemTitleBarAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    count: Int
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {

    var courseData: ZxkcDatas? = null

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        courseData?.let {
            baseViewHolder.addOnClickListener(R.id.tvSubtitle)
            baseViewHolder.addOnClickListener(R.id.tvMore)
            baseViewHolder.setText(com.lornenex.gdmap.R.id.tvTitle, it.title ?: "")
            // Every '#' is removed from the first topic's name, so '#Yoga#' becomes 'Yoga'. A
            // missing list, an empty list or a null name gives null, which hides the subtitle on
            // the next line.
            val subtitle = it.tag_huati_data?.getOrNull(0)?.huati_name?.replace("#", "")
            baseViewHolder.getView<View>(R.id.tvSubtitle)?.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            baseViewHolder.setText(R.id.tvSubtitle, if (subtitle != "") subtitle else "")
        }
        super.onBindViewHolder(baseViewHolder, position)
    }


    companion object {}
}
