/*
 * Shows one score row per data item: the stat name, the left and right numbers, and two progress
 * bars. Each bar shows its side's share of the combined total.
 */
package com.lornenex.module.saishi.adapter

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaishiDetailDefen
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiDefenBinding

@StabilityInferred(parameters = 1)
class SaishiAdapBisaiDefen() :
    SimpListVlayoutAdapter<LySaishiDefenBinding, SaishiDetailDefen>() {
    override fun getLayoutId(): Int = R.layout.ly_saishi_defen

    override fun initView(binding: LySaishiDefenBinding, index: Int) {
        val it = data[index]
        binding.tvName.text = it.name
        // Both bars use the sum as their max. For example, lefNum 3 and rigNum 1 give a max of 4,
        // so the left bar is three quarters full and the right bar one quarter full.
        val nums = it.lefNum + it.rigNum
        binding.progLeft.max = nums
        binding.progLeft.progress = it.lefNum
        binding.tvNumLeft.text = it.lefNum.toString()

        binding.progRight.max = nums
        binding.progRight.progress = it.rigNum
        binding.tvNumRight.text = it.rigNum.toString()
    }

}
