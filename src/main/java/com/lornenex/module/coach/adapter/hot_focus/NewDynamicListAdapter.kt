/*
 * Puts a nested vertical list of dynamics inside one row of a delegate layout. On the first bind
 * that finds the list_content RecyclerView, it builds a SimpCoachDynamicListAdapter, passes the
 * keyword listener to that adapter's dynamicIdCallback and loads it with dynamicList. Callers fill
 * dynamicList and reach the inner adapter through getDynamicListAdapter, which returns null until
 * that first bind. setKeywordListener has to run before that bind, because the listener is copied
 * over only once.
 */
package com.lornenex.module.coach.adapter.hot_focus

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.R

/**
 * Des: 热门关注动态列表
 */
class NewDynamicListAdapter(
    context: Context, 
    layoutHelper: LayoutHelper, 
    layoutId: Int
) : BaseDelegeteAdapter<DynamicData?>(context, layoutHelper, layoutId, 1) {
    
    private var dynamicListAdapter: SimpCoachDynamicListAdapter? = null
    val dynamicList: MutableList<DynamicData?> = mutableListOf()
    private var keywordListener: ((keyword: String) -> Unit)? = null

    companion object {}
    
    fun getDynamicListAdapter(): SimpCoachDynamicListAdapter? {
        return dynamicListAdapter
    }
    
    fun setKeywordListener(listener: ((keyword: String) -> Unit)?) {
        this.keywordListener = listener
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)

        // 设置dynamicList adapter
        val list = baseViewHolder.getView<RecyclerView?>(R.id.list_content)
        // The check on dynamicListAdapter makes this setup run once. Later binds of a recycled
        // holder keep the existing inner adapter, layout manager and callback.
        if (list != null && dynamicListAdapter == null) {
            list.setPadding(0, 0, 0, 0)
            list.layoutManager = LinearLayoutManager(mContext)
            dynamicListAdapter = SimpCoachDynamicListAdapter(mContext)
            list.adapter = dynamicListAdapter

            dynamicListAdapter?.dynamicIdCallback = keywordListener
            dynamicListAdapter?.setNewData(dynamicList)
        }
    }
}
