/*
 * Base for vlayout sections that inflate one data-binding layout per row and let subclasses fill
 * it in. onCreateViewHolder inflates getLayoutId() into a BindingViewHolder and applies
 * isRecyclabe. onBindViewHolder passes the holder's binding and position to the abstract initView.
 * onCreateLayoutHelper returns layoutHelper, which is a LinearLayoutHelper unless replaced.
 */
package com.lornenex.module.saishi.Base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.common.adapter.BindingViewHolder
import androidx.databinding.ViewDataBinding

abstract class CustomVlayoutBaseAdapter<VB : ViewDataBinding> : DelegateAdapter.Adapter<BindingViewHolder<VB>>() {


    var layoutHelper: LayoutHelper = LinearLayoutHelper()

    var isRecyclabe = true

    /**
     * Returns this for chaining; the new helper counts only once onCreateLayoutHelper is called
     * again.
     */
    fun changeLayoutHelper(layoutHelper: LayoutHelper): CustomVlayoutBaseAdapter<VB> {
        this.layoutHelper = layoutHelper
        return this
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    abstract fun initView(binding: VB, index: Int)


    override fun onBindViewHolder(holder: BindingViewHolder<VB>, index: Int) {
        try {
            // A holder with a null binding is skipped. Any exception thrown by initView is
            // printed, not rethrown, so one broken row does not stop the list.
            holder.binding?.let { initView(it, index) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val holder =
            BindingViewHolder<VB>(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
        // Setting isRecyclabe to false before any holder is created stops those holders from being
        // reused.
        holder.setIsRecyclable(isRecyclabe)

        return holder
    }


}
