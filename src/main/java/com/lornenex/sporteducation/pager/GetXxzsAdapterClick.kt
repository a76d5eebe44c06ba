/*
 * Item click handler for the dynamic list built by GetXxzsLambda. It ignores the clicked view and
 * the adapter, and passes the item's action, action_id and action_text to actionLink on the stored
 * activity.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.sporteducation.databinding.LyNewfindDynamicListBinding
import com.lornenex.sporteducation.focuslink.actionLink

class GetXxzsAdapterClick(val activity: Activity) : (View,
    NewFindPageAdapter.FindDongTaiBean,
    BaseBindingRecyclerViewAdapter<
            NewFindPageAdapter.FindDongTaiBean, // 数据类型
            LyNewfindDynamicListBinding // 视图绑定类型
            >,
) -> Unit {
    override fun invoke(
        v: View,
        data: NewFindPageAdapter.FindDongTaiBean,
        adpter: BaseBindingRecyclerViewAdapter<NewFindPageAdapter.FindDongTaiBean, LyNewfindDynamicListBinding>
    ) {
        activity.actionLink(data.action, data.action_id, data.action_text)
    }
}
