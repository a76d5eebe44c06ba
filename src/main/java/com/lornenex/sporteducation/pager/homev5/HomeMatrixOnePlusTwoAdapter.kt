/*
 * Renders up to three home entries as one row with a large image and two small ones. The row count
 * is one for non-empty data. initView takes the three image views from whichever of the two
 * bindings the layout produced, binds entries in list order to the big, top and bottom slots, and
 * sends taps to jumpToHomeItem.
 */
package com.lornenex.sporteducation.pager.homev5

import android.view.View
import androidx.databinding.ViewDataBinding
import com.lornenex.baselib.widget.RadiuImageView
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.databinding.ItemHomeMatrix12Binding
import com.lornenex.sporteducation.databinding.ItemHomeMatrix21Binding
import com.lornenex.sporteducation.utils.GlideUtils

class HomeMatrixOnePlusTwoAdapter(
    private val datas: List<HomeItemBean>,
    private val layoutId: Int,
) : CustomVlayoutBaseAdapter<ViewDataBinding>() {

    /**
     * Any non-empty list yields one row; entries after the third are ignored.
     */
    override fun getItemCount(): Int = if (datas.isNotEmpty()) 1 else 0

    override fun getLayoutId(): Int = layoutId

    override fun initView(binding: ViewDataBinding, index: Int) {
        // 使用 RadiuImageView 类型进行 Glide 加载
        var leftLargeImage: RadiuImageView? = null
        var rightTopImage: RadiuImageView? = null
        var rightBottomImage: RadiuImageView? = null

        // Both binding classes expose the same three view names, so only the layout arrangement
        // differs; any other binding leaves every slot null.
        when (binding) {
            is ItemHomeMatrix12Binding -> {
                leftLargeImage = binding.ivBig
                rightTopImage = binding.ivSmallTop
                rightBottomImage = binding.ivSmallBottom
            }
            is ItemHomeMatrix21Binding -> {
                leftLargeImage = binding.ivBig
                rightTopImage = binding.ivSmallTop
                rightBottomImage = binding.ivSmallBottom
            }
        }

        // 按数据条数依次绑定图片
        if (datas.isNotEmpty()) {
            val item1 = datas[0]
            leftLargeImage?.let {
                GlideUtils.loadImage(it.context, item1.index_pic, it)
                it.setOnClickListener { view -> onFirstItemClick(item1, view) }
            }
        }
        // Each slot checks the list size first, so a two-entry list fills the big and top images,
        // and this code loads nothing into the bottom image and sets no listener on it.
        if (datas.size > 1) {
            val item2 = datas[1]
            rightTopImage?.let {
                GlideUtils.loadImage(it.context, item2.index_pic, it)
                it.setOnClickListener { view -> onSecondItemClick(item2, view) }
            }
        }
        if (datas.size > 2) {
            val item3 = datas[2]
            rightBottomImage?.let {
                GlideUtils.loadImage(it.context, item3.index_pic, it)
                it.setOnClickListener { view -> onThirdItemClick(item3, view) }
            }
        }
    }

    private fun onFirstItemClick(item: HomeItemBean, view: View) {
        jumpToHomeItem(view.context, item)
    }

    private fun onSecondItemClick(item: HomeItemBean, view: View) {
        jumpToHomeItem(view.context, item)
    }

    private fun onThirdItemClick(item: HomeItemBean, view: View) {
        jumpToHomeItem(view.context, item)
    }
}
