/*
 * Shows one embedded RecyclerView as a vlayout DelegateAdapter section and lets the caller set it
 * up. The section size comes from count, which starts at 0, so nothing shows until it is set. Each
 * bound holder passes its listContent RecyclerView to initIndexBind. onCreateLayoutHelper returns
 * the helper given to the constructor.
 */
package com.lornenex.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutSinglistBinding

/**
 * 设置list在布局
 * initIndexBind 写设置listview的实现
 */
class SimpSingListVlayoutAdapter(
    val context: Context,
    val mlayoutHelper: LayoutHelper,
    var initIndexBind: (RecyclerView) -> Unit
) : DelegateAdapter.Adapter<BindingViewHolder<LayoutSinglistBinding>>() {
    var onClickListener: View.OnClickListener? = null
    /**
     * Set this to 1 to show the list; the adapter itself never changes it.
     */
    var count = 0
    override fun getItemCount(): Int = count

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return mlayoutHelper
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutSinglistBinding>, position: Int) {
        holder.binding?.let {
            initIndexBind(it.listContent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LayoutSinglistBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_singlist, parent, false)
        return BindingViewHolder(view)
    }
}
