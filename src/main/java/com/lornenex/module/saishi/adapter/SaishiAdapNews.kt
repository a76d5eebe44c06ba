/*
 * Binds news rows to the layout's tag variable and opens each row's action through FocusLink when
 * the row is tapped. The divider is hidden under the last row only.
 */
package com.lornenex.module.saishi.adapter

import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiNewsBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class SaishiAdapNews :
    SimpListVlayoutAdapter<LySaishiNewsBinding, SaiShiHomeBean.SsxwData.TagData>() {

    override fun getLayoutId(): Int {
        return R.layout.ly_saishi_news
    }

    override fun initView(binding: LySaishiNewsBinding, index: Int) {
        // Both branches are needed because views are reused, and a row hidden as last may later
        // show another index.
        if (index == this.data.size - 1) {
            binding.lineView.gone()
        } else {
            binding.lineView.show()
        }

        val data = this.data.get(index)
        // setTag is the generated setter of the layout's tag binding variable.
        binding.setTag(data)

        binding.root.setOnClickListener { v ->
            FocusLink.handleAction(v.context, data.action, data.action_id, data.action_text)
        }
    }
}
