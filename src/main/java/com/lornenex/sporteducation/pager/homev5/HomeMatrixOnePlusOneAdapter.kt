/*
 * Renders up to two home entries as a single two-image row in a vlayout section. The caller's
 * layout id decides which of three binding classes arrives. initView maps that binding's two image
 * views to left and right slots, loads the first two entries' pictures into them, and routes taps
 * to jumpToHomeItem.
 */
package com.lornenex.sporteducation.pager.homev5

import android.view.View
import androidx.databinding.ViewDataBinding
import com.lornenex.baselib.widget.RadiuImageView
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.databinding.ItemHomeMatrixBigSmallBinding
import com.lornenex.sporteducation.databinding.ItemHomeMatrixEqualBinding
import com.lornenex.sporteducation.databinding.ItemHomeMatrixSmallBigBinding
import com.lornenex.sporteducation.utils.GlideUtils

class HomeMatrixOnePlusOneAdapter(
    private val datas: List<HomeItemBean>,
    private val layoutId: Int,
) : CustomVlayoutBaseAdapter<ViewDataBinding>() {

    /**
     * One row holds all the entries, so any non-empty list gives 1 and an empty list gives 0;
     * entries after the second are never shown.
     */
    override fun getItemCount(): Int = if (datas.isNotEmpty()) 1 else 0

    override fun getLayoutId(): Int = layoutId

    override fun initView(binding: ViewDataBinding, index: Int) {
        // 使用 RadiuImageView 类型进行 Glide 加载
        // 根据 binding 的类型，获取对应的图片控件
        var leftImage: RadiuImageView? = null
        var rightImage: RadiuImageView? = null

        // A binding of any other class leaves both slots null, so nothing is loaded or made
        // clickable.
        when (binding) {
            is ItemHomeMatrixBigSmallBinding -> {
                leftImage = binding.ivLeft
                rightImage = binding.ivRight
            }

            is ItemHomeMatrixSmallBigBinding -> {
                // In the small-big layout the small image is the left slot, so the first entry
                // goes there.
                leftImage = binding.ivSmall
                rightImage = binding.ivBig
            }

            is ItemHomeMatrixEqualBinding -> {
                leftImage = binding.ivLeft
                rightImage = binding.ivRight
            }
        }

        // 按数据条数依次绑定图片
        if (datas.isNotEmpty()) {
            val item = datas[0]
            leftImage?.let {
                GlideUtils.loadImage(it.context, item.index_pic, it)
                it.setOnClickListener { view -> onFirstItemClick(item, view) }
            }
        }
        if (datas.size > 1) {
            val item = datas[1]
            rightImage?.let {
                GlideUtils.loadImage(it.context, item.index_pic, it)
                it.setOnClickListener { view -> onSecondItemClick(item, view) }
            }
        }
    }

    private fun onFirstItemClick(item: HomeItemBean, view: View) {
        jumpToHomeItem(view.context, item)
    }

    private fun onSecondItemClick(item: HomeItemBean, view: View) {
        jumpToHomeItem(view.context, item)
    }
}
