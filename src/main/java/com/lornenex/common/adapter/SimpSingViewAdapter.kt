/*
 * Shows one existing View as a vlayout section by making it the only list item and moving it into
 * the row's flContent container on bind.
 */
package com.lornenex.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutEmplayoutBinding

class SimpSingViewAdapter(context: Context, view: View, helper: LayoutHelper = LinearLayoutHelper()) : SimpVlayoutAdapter<View, LayoutEmplayoutBinding>(context,helper,R.layout.layout_emplayout, mutableListOf(view), -1){
    lateinit var views: LinearLayout
    override fun onBindViewHolder(holder: BindingViewHolder<LayoutEmplayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding?.let {
            views=it.flContent
            // Clearing first keeps the container at one child when a holder is bound again.
            it.flContent.removeAllViews()
            mList[position]?.let {

                it
            }?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                holder.binding!!.flContent.addView(it)
            }

        }

    }


}
