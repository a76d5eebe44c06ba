/*
 * Shows up to three home items side by side as one row: the item count is one whenever the list
 * has data, and initView fills the left, middle and right images from the first three entries in
 * order, each loading its index_pic and opening that entry through jumpToHomeItem on tap.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHomeMatrixThreeEqualBinding
import com.lornenex.sporteducation.utils.GlideUtils

class HomeMatrixThreeAdapter(
    private val datas: List<HomeItemBean>
) : CustomVlayoutBaseAdapter<ItemHomeMatrixThreeEqualBinding>() {

    override fun getLayoutId(): Int = R.layout.item_home_matrix_three_equal

    /**
     * The whole list shares one row, so a list of five entries still yields a count of 1 and
     * entries after index 2 are never shown.
     */
    override fun getItemCount(): Int = if (datas.isNotEmpty()) 1 else 0

    override fun initView(binding: ItemHomeMatrixThreeEqualBinding, index: Int) {
        if (datas.isNotEmpty()) {
            val item = datas[0]
            GlideUtils.loadImage(binding.ivLeft.context, item.index_pic, binding.ivLeft)
            binding.ivLeft.setOnClickListener { jumpToHomeItem(it.context, item) }
        }

        // Each slot is filled only when the list reaches that position: with two entries the left
        // and middle images are bound and the right one is not touched.
        if (datas.size > 1) {
            val item = datas[1]
            GlideUtils.loadImage(binding.ivMiddle.context, item.index_pic, binding.ivMiddle)
            binding.ivMiddle.setOnClickListener { jumpToHomeItem(it.context, item) }
        }

        if (datas.size > 2) {
            val item = datas[2]
            GlideUtils.loadImage(binding.ivRight.context, item.index_pic, binding.ivRight)
            binding.ivRight.setOnClickListener { jumpToHomeItem(it.context, item) }
        }
    }
}
