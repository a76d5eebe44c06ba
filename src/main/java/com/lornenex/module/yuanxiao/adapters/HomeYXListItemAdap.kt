/*
 * Binds one college row per list entry: the entry is set on the binding, a tap opens its action
 * link, and the divider and top title are toggled per row.
 */
package com.lornenex.module.yuanxiao.adapters

import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.yuanxiao.HomeYXListRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyYxHomeListItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

class HomeYXListItemAdap: SimpListVlayoutAdapter<LyYxHomeListItemBinding,HomeYXListRsp.CollegeData>() {

    override fun getLayoutId(): Int {
        return R.layout.ly_yx_home_list_item
    }

    override fun initView(binding: LyYxHomeListItemBinding, index: Int) {
        val collegeData = data[index]
        binding.data = collegeData
        binding.root.setOnClickListener {
            it.context.actionLink(collegeData.action,collegeData.action_id,collegeData.action_text)
        }
        // The first row hides its divider while every later row shows it, so no line sits above
        // the list.
        if (index ==0){
            binding.viewLine.gone()
        }else{
            binding.viewLine.show()
        }
        // Both branches set visibility, so a reused binding never keeps the previous row's title
        // state.
        if (collegeData.showTitle){
            binding.toptitle.show()
        }else{
            binding.toptitle.gone()
        }
    }
}
