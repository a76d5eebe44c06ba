/*
 * Item binder for the dynamic list built by GetXxzsLambda; it fills each row's image and text from
 * its FindDongTaiBean.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.load
import com.lornenex.sporteducation.databinding.LyNewfindDynamicListBinding

object GetXxzsAdapterItem : (
    LyNewfindDynamicListBinding,
    NewFindPageAdapter.FindDongTaiBean,
    Int,
    SimpDataBindingAdapter<NewFindPageAdapter.FindDongTaiBean, LyNewfindDynamicListBinding>,
) -> Unit {
    override fun invoke(
        binding: LyNewfindDynamicListBinding,
        bean: NewFindPageAdapter.FindDongTaiBean,
        pos: Int,
        adapter: SimpDataBindingAdapter<NewFindPageAdapter.FindDongTaiBean, LyNewfindDynamicListBinding>,
    ) {
        // A null cloud_video_pic is passed to load as an empty string rather than null.
        binding.ivCourseIcon.load(bean.cloud_video_pic?:"")
        // A null content becomes an empty string, so a recycled row's text is cleared rather than
        // kept from its previous item.
        binding.tvDynamic.text = bean.dongtai_content ?: ""
    }
}
