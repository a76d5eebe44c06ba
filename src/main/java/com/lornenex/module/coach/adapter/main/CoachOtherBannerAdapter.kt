/*
 * Supplies a vlayout delegate section whose row hosts a horizontal RecyclerView of tags.
 * updateLists stores the topic and tag lists and refreshes the whole adapter. The payload bind
 * then gives the nested list a fresh adapter filled from the current tag list.
 */
package com.lornenex.module.coach.adapter.main

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.adapter.SimpAdapters.SimpAdapters
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.coach.model.TagDataX
import com.lornenex.sporteducation.R

class CoachOtherBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    count: Int,
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {

    private var huatiList: List<HuatiData>? = null
    private var tagList: List<TagDataX>? = null

    companion object {}

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // 绑定 RecyclerView 的数据
        tagList?.let {
            val rcvSubList = holder.getView<RecyclerView>(R.id.tvProblemList)
            // A new adapter and layout manager are created on each bind, so the nested list always
            // starts from a copy of the current tagList.
            val tagAdapter =
                SimpAdapters.getNewDynamicHorAdapter()
            rcvSubList.adapter = tagAdapter
            rcvSubList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            tagAdapter.setDatas(it.toMutableList())
        }
    }

    fun updateLists(newHuatiList: List<HuatiData>?, newTagList: List<TagDataX>?) {
        huatiList = newHuatiList
        tagList = newTagList
        notifyDataSetChanged() // 在更新数据后调用此方法刷新视图
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
    }
}
