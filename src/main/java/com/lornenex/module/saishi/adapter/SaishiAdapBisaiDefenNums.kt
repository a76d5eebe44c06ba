/*
 * Uses one row layout in two modes, chosen by the type given to the constructor. In type 1 it
 * shows the title block and hides the numbers and the divider, without reading data. Any other
 * type binds the tag item at the index, shows the numbers and the divider, and opens the item's
 * action link when the numbers are tapped.
 */
package com.lornenex.module.saishi.adapter

import android.app.Activity

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiBisaiDefenBinding
import com.lornenex.sporteducation.focuslink.actionLink

@StabilityInferred(parameters = 1)
class SaishiAdapBisaiDefenNums(
    val type: Int
) :
    SimpListVlayoutAdapter<LySaishiBisaiDefenBinding, SaishiDetailRsp.KdxxData.TagData>() {
    override fun getLayoutId(): Int = R.layout.ly_saishi_bisai_defen

    override fun initView(binding: LySaishiBisaiDefenBinding, index: Int) {
        // In type 1 mode, data[index] is never read.
        if (type == 1) {
            binding.lyNums.gone()
            binding.lyTitle.show()
            binding.viewLine.gone()
        } else {
            val it = data[index]
            binding.tagData = it
            binding.lyNums.show()
            binding.lyTitle.gone()
            binding.viewLine.show()
            // The view's context is cast to Activity before actionLink is called, so this row
            // expects to be shown inside an Activity.
            binding.lyNums.setOnClickListener { v ->
                (v.context as Activity).actionLink(it.action, it.action_id, it.action_text)
            }
        }

    }

}
