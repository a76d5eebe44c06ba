/*
 * Shows the top ads as a three-column grid nested inside one delegate-adapter row. setData stores
 * the ads, and each onBindViewHolder builds a fresh TeenagersListTopAdChildAdapter over them, a
 * new grid layout manager, and a click handler that routes the tapped ad's action through
 * FocusLink.
 */
package com.lornenex.module.user_space.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.user_space.model.TeenagerTopAd
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Comment:
 *    App 首页 探索列表 顶部广告。
 */
class TeenagersListTopAdAdapter(context: Context,
                                layoutHelper: LayoutHelper,
                                layoutId: Int, count: Int)
    : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {


    private var topAds: List<TeenagerTopAd>? = null

    fun setData(tops: List<TeenagerTopAd>) {
        topAds = tops
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val topGroupView: RecyclerView = baseViewHolder.getView(R.id.rvTopAdGroup)
        // With no ads set, the inner list keeps whatever adapter it had before.
        topAds?.let {
            val topAdChildAdapter = TeenagersListTopAdChildAdapter(R.layout.item_teenagers_ad_top_child, it)
            // With nested scrolling off, the grid moves with the outer list instead of scrolling
            // on its own.
            topGroupView.setNestedScrollingEnabled(false)
            // Three columns: for example, five ads fill one row of three and a second row of two.
            topGroupView.layoutManager = GridLayoutManager(mContext, 3)
            topGroupView.adapter = topAdChildAdapter
            topAdChildAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, index: Int ->
                val item = it[index]
                FocusLink.handleAction(mContext, item.ad_go_action
                        ?: "", item.ad_go_action_id ?: "", item.ad_go_action_text
                        ?: "")
            }
        }

        super.onBindViewHolder(baseViewHolder, position)
    }


}
