/*
 * Shows one picture per HomeItemBean, sized to keep its aspect ratio inside a 16dp margin on each
 * side of the screen. Entries without usable numeric dimensions fall back to match-parent width
 * and wrap-content height. The picture loads through GlideUtils, and a click on the row hands the
 * item to jumpToHomeItem.
 */
package com.lornenex.sporteducation.pager.homev5

import android.view.ViewGroup
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHomeImageOnlyBinding
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * 首页纯图片展示适配器。
 *
 * 复用 `item_home_image_only` 布局，根据图片宽高动态调整展示高度，
 * 并在点击后复用统一的跳转逻辑打开目标页面。
 */
class HomeImageAdapter(
    private val datas: List<HomeItemBean>
) : CustomVlayoutBaseAdapter<ItemHomeImageOnlyBinding>() {
    override fun getLayoutId() = R.layout.item_home_image_only

    override fun initView(binding: ItemHomeImageOnlyBinding, index: Int) {
        val item = datas[index]

        // 根据 HomeItemBean 提供的宽高信息，在左右 16dp 边距内计算展示高度。
        val widthStr = item.index_pic_width
        val heightStr = item.index_pic_height
        // Missing or non-numeric strings parse to 0.0, which sends the row to the fallback branch
        // and avoids dividing by zero.
        val width = widthStr?.toDoubleOrNull() ?: 0.0
        val height = heightStr?.toDoubleOrNull() ?: 0.0

        if (width > 0 && height > 0) {
            val context = binding.root.context
            val screenWidth = context.resources.displayMetrics.widthPixels
            val margin = context.dpToPx(16)
            val itemWidth = screenWidth - margin * 2
            // For example, if dpToPx(16) gives 48 on a 1080 px screen, itemWidth is 1080 - 96 =
            // 984, and a 690 by 345 picture gets 984 * 0.5 = 492 px.
            val itemHeight = (itemWidth * (height / width)).toInt()

            val layoutParams = binding.imageView.layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            binding.imageView.layoutParams = layoutParams
        } else {
            val layoutParams = binding.imageView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.imageView.layoutParams = layoutParams
        }

        GlideUtils.loadImage(binding.imageView.context, item.index_pic, binding.imageView)

        binding.root.setOnClickListener {
            jumpToHomeItem(it.context, item)
        }
    }

    override fun getItemCount(): Int = datas.size
}
