/*
 * Click handler for rows of the college list that ignores the clicked view and the adapter and
 * opens the row's action, action_id and action_text through actionLink on the activity it was
 * built with.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.module.yuanxiao.HomeYXListRsp
import com.lornenex.sporteducation.databinding.LyNewfindXyListBinding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * The function type matches the listener shape expected by setClickLin in YxViewBuilder.
 */
internal class YxItemClick(private val activity: Activity)
    : (View, HomeYXListRsp.CollegeData, BaseBindingRecyclerViewAdapter<HomeYXListRsp.CollegeData, LyNewfindXyListBinding>) -> Unit {
    override fun invoke(
            view: View,
            itemData: HomeYXListRsp.CollegeData,
            adapter: BaseBindingRecyclerViewAdapter<HomeYXListRsp.CollegeData, LyNewfindXyListBinding>
    ) {
        activity.actionLink(itemData.action, itemData.action_id, itemData.action_text)
    }

}
