/*
 * Binds the row of three search filter buttons, taking the project, area and sort labels from the
 * SearchWhereEntity at the bound position. Each label's text is set only when its view exists in
 * the layout, and its id is then registered through addOnClickListener.
 */
package com.lornenex.module.user_space.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.user_space.model.SearchWhereEntity
import com.lornenex.sporteducation.R

/**
 * Comment:
 *   搜索 排序 前三个按钮组
 */
class TeenagersSearchAdapter(context: Context,
                             layoutHelper: LayoutHelper,
                             layoutId: Int,
                             list: MutableList<SearchWhereEntity>)
    : BaseDelegeteAdapter<SearchWhereEntity>(context, layoutHelper, layoutId, list) {

    companion object {


    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {

        val tv_allchoose = baseViewHolder.getView<TextView>(R.id.tv_all_choose)
        val iv_allchoose = baseViewHolder.getView<ImageView>(R.id.iv_all_choose)
        // getView can yield null here, so a layout without this label skips the text but still
        // registers the id.
        if (tv_allchoose != null) {
            // A null projectName shows as empty text; the same fallback applies to areaName and
            // sortName below.
            tv_allchoose.text = mList[position].projectName ?: ""
        }
        baseViewHolder.addOnClickListener(R.id.tv_all_choose)

        val tv_around_myself = baseViewHolder.getView<TextView>(R.id.tv_around_myself)
        val iv_around_myself = baseViewHolder.getView<ImageView>(R.id.iv_around_myself)
        if (tv_around_myself != null) {
            tv_around_myself.text = mList[position].areaName ?: ""
        }
        baseViewHolder.addOnClickListener(R.id.tv_around_myself)

        val tv_ai_sort = baseViewHolder.getView<TextView>(R.id.tv_ai_sort)
        val iv_ai_sort = baseViewHolder.getView<ImageView>(R.id.iv_ai_sort)
        if (tv_ai_sort != null) {
            tv_ai_sort.text = mList[position].sortName ?: ""
        }
        baseViewHolder.addOnClickListener(R.id.tv_ai_sort)


        // Base-class binding runs only after the labels are filled.
        super.onBindViewHolder(baseViewHolder, position)

    }

}
