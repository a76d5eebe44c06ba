/*
 * Binds one news card per element of mList, showing title, source, time and cover image, and on
 * tap hands the item's action, id and action text to FocusLink.handleAction before sending a click
 * statistic. mList is public and mutable, so callers can change its contents, and the item count
 * follows its current size.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.common.onEventMobClick
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.NewsRecommendListDataBean
import com.lornenex.sporteducation.databinding.ItemHomeNewsV5Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils

class HomeNewsAdapterV2(
    val mList: MutableList<NewsRecommendListDataBean> = mutableListOf()
) : CustomVlayoutBaseAdapter<ItemHomeNewsV5Binding>() {

    override fun getLayoutId(): Int = R.layout.item_home_news_v5

    override fun getItemCount(): Int = mList.size

    override fun initView(binding: ItemHomeNewsV5Binding, index: Int) {
        val item = mList[index]
        binding.tvTitle.text = item.arc_name
        binding.tvSource.text = item.source_name.orEmpty()
        binding.tvTime.text = item.arc_addtime.orEmpty()
        GlideUtils.loadImage(binding.ivCover.context, item.app_arc_pic, binding.ivCover)
        binding.root.setOnClickListener {
            // An empty or null arc_action falls back to "news_detail", so an item with arc_id "12"
            // and no action is handled as a news detail with id "12"; null action text is passed
            // as an empty string.
            FocusLink.handleAction(
                it.context,
                if (item.arc_action.isNullOrEmpty()) "news_detail" else item.arc_action,
                item.arc_id,
                item.arc_action_text.orEmpty()
            )
            //上报统计start
            onEventMobClick("home_entry_click:entry_name&内容区-新闻公告正文")
            //上报统计end
        }
    }
}
