/*
 * Handles a tap on an item in the text-and-picture list. It sends that item's action, id and text
 * to actionLink on the held activity, and ignores the tapped view and the adapter.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.sporteducation.databinding.LyNewfindXsthHorItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

class NewFindPageAdapterGetXsthBot1Adapter2(
        private val activity: Activity
) : (View, NewFindPageAdapter.XsthDataBean, BaseBindingRecyclerViewAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthHorItemBinding>) -> Unit {
    override fun invoke(
            p1: View,
            data: NewFindPageAdapter.XsthDataBean,
            p3: BaseBindingRecyclerViewAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthHorItemBinding>
    ) {
        activity.actionLink(data.action, data.action_id, data.action_text)
    }
}
