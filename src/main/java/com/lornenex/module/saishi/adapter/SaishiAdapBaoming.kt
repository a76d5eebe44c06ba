/*
 * Binds each registration tag row from the adapter's data list. It shows a divider under every row
 * except the last one. Tapping a row opens that row's action link.
 */
package com.lornenex.module.saishi.adapter

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiBaomingItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

@StabilityInferred(parameters = 1)
class SaishiAdapBaoming() :
    SimpListVlayoutAdapter<LySaishiBaomingItemBinding, SaiShiHomeBean.SsbmData.TagData>() {
    override fun getLayoutId(): Int = R.layout.ly_saishi_baoming_item

    override fun initView(binding: LySaishiBaomingItemBinding, index: Int) {
        // For example, with 3 items only index 2 hides its divider. The show branch is needed
        // because row views are recycled.
        if (index == data.size - 1) {
            binding.line.gone()
        } else {
            binding.line.show()
        }
        val it = data[index]
        binding.tagData = it
        // The listener captures the item bound at this index and passes its action, action_id and
        // action_text to actionLink.
        binding.root.setOnClickListener { v ->
            v.context.actionLink(it.action, it.action_id, it.action_text)
        }
    }
}
