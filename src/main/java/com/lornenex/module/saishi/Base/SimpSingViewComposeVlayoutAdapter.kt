/*
 * A single-row vlayout section built from layout_singview_compose. On every bind, the constructor
 * callback receives the row's ComposeView so it can set the content.
 */
package com.lornenex.module.saishi.Base

import androidx.compose.ui.platform.ComposeView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutSingviewComposeBinding

class SimpSingViewComposeVlayoutAdapter(val initView: (ComposeView) -> Unit) :
    CustomVlayoutBaseAdapter<LayoutSingviewComposeBinding>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun initView(binding: LayoutSingviewComposeBinding, index: Int) {
        // binding.context is a field of the generated binding typed as ComposeView, not an Android
        // Context. Passing one argument selects the constructor's function property rather than
        // this override.
        initView(binding.context)
    }

    override fun getLayoutId(): Int = R.layout.layout_singview_compose

}
