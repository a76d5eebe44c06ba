/*
 * Base for BaseQuickAdapter lists whose rows use data binding. convert hands each row's binding
 * and item to the subclass bindView hooks. It then stores the item and its adapter position as
 * view tags so one shared click listener can recover them. The setClickLin overloads build that
 * listener, passing the item only, the item and adapter, or also the index.
 */
package com.lornenex.common.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 描述：recyclerView数据适配器基类
 *      简化创建recyclerView 适配器的流程
 */
abstract class BaseBindingRecyclerViewAdapter<T, V : ViewDataBinding> : BaseQuickAdapter<T, BindingViewHolder<V>> {

    lateinit var click: (view: View, data: T) -> Unit

    /**
     * layoutId is read during construction, so an override should return a constant instead of
     * relying on subclass fields; the default 0 gives no layout.
     */
    constructor() : super(0, ArrayList()) {
        mLayoutResId = layoutId
    }

    constructor(layoutid: Int) : super(0, ArrayList()) {
        mLayoutResId = layoutid
    }

    /**
     * 向adapter中添加多条数据
     *
     * @param toMutableList 集合
     */
    fun addAll(toMutableList: List<T>) {
        addData(toMutableList)
    }

    open val layoutId: Int
        get() = 0

    open fun bindView(binding: V, data: T) {

    }

    open fun bindView(binding: V, data: T, index: Int) {

    }


    fun forEach(f: (T) -> Unit) {
        data.forEach { return@forEach f(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun convert(helper: BindingViewHolder<V>, item: T) {
        val binding: V? = helper.binding
        if (binding != null) {
            bindView(binding, item)
            // Both hooks run for every bound row. Rows without a binding skip both but still get
            // tags and the listener.
            bindView(binding, item, helper.adapterPosition)
        }
        // The click listeners read these back: the item through v.tag and the position through
        // getIndex.
        helper.itemView.tag = item
        helper.itemView.setTag(R.id.rvItemIndex, helper.adapterPosition)
        // Read at bind time, so a setClickLin made after rows are shown only takes effect once
        // those rows are rebound.
        helper.itemView.setOnClickListener(onClickListener)
    }

    var onClickListener: View.OnClickListener? = null

    /**
     * Item点击方法 不带Index参数
     */
    fun setClickLin(click: (view: View, data: T) -> Unit): BaseBindingRecyclerViewAdapter<T, V> {
        // Views with no tag are ignored, and the tag is cast to T without a check.
        onClickListener = View.OnClickListener { v -> if (v.tag != null) click(v, v.tag as T) }
        return this
    }

    /**
     * Item点击方法
     */
    fun setClickLin(click: (view: View, data: T, adapter: BaseBindingRecyclerViewAdapter<T, V>) -> Unit): BaseBindingRecyclerViewAdapter<T, V> {
        onClickListener = View.OnClickListener { v -> if (v.tag != null)click(v, v.tag as T, this)}
        return this
    }

    fun getIndexOfDatas(data: T): Int {
        // Matches with equals and returns the first hit, or -1.
        return mData.indexOf(data)
    }

    fun getIndex(view: View): Any? {
        return view.getTag(R.id.rvItemIndex)
    }

    /**
     * Item点击方法
     */
    fun setClickLin(click: (view: View, data: T, index: Int, adapter: BaseBindingRecyclerViewAdapter<T, V>) -> Unit): BaseBindingRecyclerViewAdapter<T, V> {
        // The index is the position recorded at bind time, falling back to 0 when no position tag
        // exists.
        onClickListener = View.OnClickListener { v -> if (v.tag != null)click(v, v.tag as T, getIndex(v) as Int? ?: 0, this)}
        return this
    }

    fun setDatas(datas: List<T>): BaseBindingRecyclerViewAdapter<T, V> {
        setNewData(datas)
        return this
    }
}
