/*
 * Shows a whole list of T as one vlayout row that holds a horizontally scrolling RecyclerView. The
 * outer adapter always reports a single row built from layout_singlist2. When that row binds, a
 * SimpDataBindingAdapter for itemLayout is attached to it and given the stored data, and each
 * inner item goes to initItemView. setData and addData edit the stored list and call
 * notifyDataSetChanged, so the single row rebinds with the new contents.
 */
package com.lornenex.module.saishi.Base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutSinglist2Binding

/**
 * 横向数据列表
 */
abstract class SimpHorizontalListAdapter<VB : ViewDataBinding, T>(
    @LayoutRes val itemLayout: Int
) : CustomVlayoutBaseAdapter<LayoutSinglist2Binding>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int = R.layout.layout_singlist2

    private val data = mutableListOf<T>()

    fun setData(list: List<T>): SimpHorizontalListAdapter<VB, T> {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
        return this
    }

    fun addData(data: T): SimpHorizontalListAdapter<VB, T> {
        this.data.add(data)
        notifyDataSetChanged()
        return this
    }

    abstract fun initItemView(binding: VB, data: T, index: Int, adapter: SimpDataBindingAdapter<T, VB>)

    /**
     * Each bind builds a new inner adapter and layout manager, so nothing from the previous bind
     * is kept.
     */
    override fun initView(binding: LayoutSinglist2Binding, index: Int) {
        // These lambda parameters hide the outer ones: binding, data and index here belong to the
        // inner item.
        val adapter = SimpDataBindingAdapter<T, VB>(itemLayout) { binding, data, index, adapter ->
            initItemView(binding, data, index, adapter)
        }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = adapter
        adapter.setNewData(data)
    }

}
