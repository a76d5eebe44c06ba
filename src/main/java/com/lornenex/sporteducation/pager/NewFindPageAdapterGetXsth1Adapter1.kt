/*
 * Binds one picture item in the horizontal row: only the item's picture is loaded into the image
 * view. The position and the adapter are ignored.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.load
import com.lornenex.sporteducation.databinding.LyNewfindXsthItemBinding

object NewFindPageAdapterGetXsth1Adapter1 : (LyNewfindXsthItemBinding, NewFindPageAdapter.XsthDataBean, Int, SimpDataBindingAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthItemBinding>) -> Unit {

    override fun invoke(
            binding: LyNewfindXsthItemBinding,
            data: NewFindPageAdapter.XsthDataBean,
            p3: Int,
            p4: SimpDataBindingAdapter<NewFindPageAdapter.XsthDataBean, LyNewfindXsthItemBinding>
    ) {
        binding.img.load(data.activity_pic)
    }
}
