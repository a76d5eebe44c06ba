/*
 * A single-row vlayout section built from layout_singview. On each bind, the constructor callback
 * gets this adapter and the binding's ViewGroup field so it can fill them in.
 */
package com.lornenex.module.saishi.Base

import android.view.ViewGroup
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutSingviewBinding

class SimpSingViewVlayoutAdapter(val initView: (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit) :
    CustomVlayoutBaseAdapter<LayoutSingviewBinding>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun initView(binding: LayoutSingviewBinding, index: Int) {
        // Calls the constructor callback, not this override, because the arguments fit only the
        // function property.
        initView(this, binding.context)
    }

    override fun getLayoutId(): Int = R.layout.layout_singview

}
