/*
 * A vlayout section with one row per element of data. Subclasses bind each row by index in
 * initView, and the add and set methods update data and notify the adapter.
 */
package com.lornenex.module.saishi.Base

import androidx.databinding.ViewDataBinding

abstract class SimpListVlayoutAdapter<VB : ViewDataBinding, T> :
    CustomVlayoutBaseAdapter<VB>() {

    override fun getItemCount(): Int {
        return data.size
    }

    val data = mutableListOf<T>()

    fun setData(list: List<T>): SimpListVlayoutAdapter<VB, T> {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
        return this
    }

    /**
     * Appends the whole list but refreshes the entire section.
     */
    fun addData(list: List<T>): SimpListVlayoutAdapter<VB, T> {
        data.addAll(list)
        notifyDataSetChanged()
        return this
    }

    fun addData(data: T): SimpListVlayoutAdapter<VB, T> {
        this.data.add(data)
        // The new element is last, so if size is 3 after the add, position 2 is inserted.
        notifyItemInserted(this.data.size - 1)
        return this
    }

}
