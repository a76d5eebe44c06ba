/*
 * Binds each GradePublicityItemBean in mList to a card with title, name, time and logo. A click
 * forwards the item's action fields to FocusLink.handleAction and reports a fixed analytics event.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.common.onEventMobClick
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHomeGradeV5Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * 等级公示卡片适配器。
 *
 * 展示公告标题、名称、时间以及 Logo，
 * 点击后通过 FocusLink 跳转并上报点击事件。
 */
class HomeGradeAdapter(
    val mList: MutableList<GradePublicityItemBean> = mutableListOf(),
) : CustomVlayoutBaseAdapter<ItemHomeGradeV5Binding>() {
    override fun getLayoutId() = R.layout.item_home_grade_v5

    override fun initView(binding: ItemHomeGradeV5Binding, index: Int) {
        val item = mList[index]
        binding.tvTitle.text = item.title
        binding.tvName.text = item.name ?: ""
        binding.tvTime.text = item.addtime ?: ""
        GlideUtils.loadImage(binding.ivLogo.context, item.logo, binding.ivLogo)

        binding.root.setOnClickListener {
            // The listener captures the bean bound at this index, and a null action_text is passed
            // on as an empty string.
            FocusLink.handleAction(it.context, item.action, item.action_id, item.action_text ?: "")
            onEventMobClick("home_entry_click:entry_name&内容区-等级公示正文")
        }
    }

    override fun getItemCount() = mList.size
}
