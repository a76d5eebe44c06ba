/*
 * Handles a tap on an item in the picture row. It passes that item's action, action id and action
 * text to actionLink on the activity it was built with, so each item navigates by its own data.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.sporteducation.databinding.LyNewfindXsthItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

class NewFindPageAdapterGetXsth1Adapter2(
        private val activity: Activity
) : (View, NewFindPageAdapter.XsthDataBean, BaseBindingRecyclerViewAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthItemBinding>) -> Unit {

    override fun invoke(
            p1: View,
            data: NewFindPageAdapter.XsthDataBean,
            p3: BaseBindingRecyclerViewAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthItemBinding>
    ) {
        activity.actionLink(data.action, data.action_id, data.action_text)
    }
}
