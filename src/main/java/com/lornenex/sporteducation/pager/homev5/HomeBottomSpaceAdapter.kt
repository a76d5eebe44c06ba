/*
 * Supplies a single blank row: it reuses the image-only layout, binds nothing into it, and only
 * sets the root view's height to 250dp converted to pixels by dpToPx.
 */
package com.lornenex.sporteducation.pager.homev5

import androidx.databinding.ViewDataBinding
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R

/**
 * 首页底部留白适配器，高度固定为 250dp。
 */
class HomeBottomSpaceAdapter : CustomVlayoutBaseAdapter<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.item_home_image_only

    override fun getItemCount() = 1

    override fun initView(binding: ViewDataBinding, index: Int) {
        val heightPx = binding.root.context.dpToPx(250)
        binding.root.layoutParams.height = heightPx
    }
}
