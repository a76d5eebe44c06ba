/*
 * Binds one event row by setting the ComposeView's content to EventContent for that item.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.sporteducation.databinding.LyComposeViewBinding

/**
 * 赛事信息 item 绑定对象：把每条数据渲染进 ComposeView。
 */
internal object EventItemConverter :
    (LyComposeViewBinding, ZBXEventInfoBean, Int, SimpDataBindingAdapter<ZBXEventInfoBean, LyComposeViewBinding>) -> Unit {
    override fun invoke(binding: LyComposeViewBinding, data: ZBXEventInfoBean, position: Int, adapter: SimpDataBindingAdapter<ZBXEventInfoBean, LyComposeViewBinding>) {
        // Runs on every bind, so a recycled view replaces its composition with the current item's
        // data; position and adapter are not read.
        binding.composeView.setContent { EventContent(data) }
    }
}
