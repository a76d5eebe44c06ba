/*
 * Binds a row in the horizontal item list that shows text alongside the picture. It loads the
 * item's picture and shows its name and host name. Position and adapter arguments are unused, so
 * the binding depends only on the item bean.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.load
import com.lornenex.sporteducation.databinding.LyNewfindXsthHorItemBinding

object NewFindPageAdapterGetXsthBot1Adapter1 : (LyNewfindXsthHorItemBinding, NewFindPageAdapter.XsthDataBean, Int,
        SimpDataBindingAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthHorItemBinding>) -> Unit {

    override fun invoke(
            binding: LyNewfindXsthHorItemBinding,
            data: NewFindPageAdapter.XsthDataBean,
            p3: Int,
            p4: SimpDataBindingAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthHorItemBinding>
    ) {
        binding.img.load(data.activity_pic)
        binding.tvName.text = data.activity_name
        binding.tvInfo.text = data.activity_host_name
    }
}
